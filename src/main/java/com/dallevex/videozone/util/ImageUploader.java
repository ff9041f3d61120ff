/*
 * Builds a random remote address for a local file, posts the file there as a multipart form and
 * returns the address before the request finishes. OkHttp runs the call on its own threads;
 * ResultCallback records whether the server answered with a success status and reposts itself onto
 * the main-thread handler, where the caller's UploadCallback hears onSuccess with the address and
 * kind, or onFailure. The single instance shares one OkHttpClient and handler across uploads.
 */
package com.dallevex.videozone.util;

import android.os.Handler;
import android.os.Looper;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.videozone.R;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads local images and videos to the upload server (R.string.upload_url). A file's address,
 * upload_url/&lt;random name&gt;, is returned at once; the upload runs in the background and its
 * result reaches the callback on the main thread, with 0 for an image and 1 for a video.
 */
public class ImageUploader {

    private static final String TAG = "ImageUploader";
    private static ImageUploader instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ImageUploader getInstance() {
        if (instance == null) {
            instance = new ImageUploader();
        }
        return instance;
    }

    public String uploadImage(String path, int type) {
        return upload(path, type, 0, null);
    }

    public String uploadImageWithCallback(String path, int type, UploadCallback callback) {
        return upload(path, type, 0, callback);
    }

    public void uploadVideo(String path, UploadCallback callback) {
        upload(path, 0, 1, callback);
    }

    private String upload(String path, int type, int kind, UploadCallback callback) {
        File file = new File(path);
        String name = file.getName();
        // The name is a random UUID plus the local file's last extension: "a.b.jpg" gives ".jpg"
        // and a name without a dot gives none.
        String url = BaseApp.appContext.getString(R.string.upload_url) + "/" + UUID.randomUUID()
                + (name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "");
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("type", String.valueOf(type))
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse(kind == 1 ? "video/mp4" : "image/jpeg"), file))
                .build();
        client.newCall(new Request.Builder().url(url).post(body).build())
                .enqueue(new ResultCallback(callback, url, kind, mainHandler));
        // The address is returned whether or not the upload later succeeds.
        return url;
    }

    /**
     * Takes the server's answer and hands it to the UploadCallback on the main thread.
     */
    private static class ResultCallback implements Callback, Runnable {
        final UploadCallback callback;
        final String url;
        final int kind;
        final Handler handler;
        /**
         * Written on OkHttp's thread before the post and read in run() on the main thread; stays
         * false after a network failure.
         */
        boolean success;

        ResultCallback(UploadCallback callback, String url, int kind, Handler handler) {
            this.callback = callback;
            this.url = url;
            this.kind = kind;
            this.handler = handler;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            Logger.info(TAG, "upload failed %s", url);
            handler.post(this);
        }

        @Override
        public void onResponse(Call call, Response response) {
            success = response.isSuccessful();
            // The body is not read, so the response is closed here once its status is taken.
            response.close();
            handler.post(this);
        }

        @Override
        public void run() {
            // A null callback, as uploadImage passes, simply drops the result.
            if (callback == null) {
                return;
            }
            if (success) {
                callback.onSuccess(url, kind);
            } else {
                callback.onFailure();
            }
        }
    }

    public interface UploadCallback {
        void onSuccess(String url, int type);

        void onFailure();

        void onProgress(long bytesWritten, long totalSize);
    }
}
