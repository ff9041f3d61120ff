/*
 * Starts downloads through the system download manager into the public Downloads directory.
 * downloadToPublicDirectory names the file from the current time with an .mp4 suffix, sets a title
 * and description, toasts a start message, and asks for media scanning and a completion
 * notification. downloadFile takes its file name from the URL and sets nothing else. Both return
 * quietly on an empty URL or when the request cannot be built.
 */
package com.dallevex.videozone.util.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.keke.common.utils.FileUtils;
import com.dallevex.videozone.R;

public class DownloadHelper {

    public static void downloadToPublicDirectory(@Nullable String url, @Nullable Context context) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        DownloadManager.Request request;
        try {
            // Building the request throws for URLs the download manager cannot accept; the error
            // is printed and nothing is enqueued.
            request = new DownloadManager.Request(Uri.parse(url));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        request.setTitle("\u4e0b\u8f7d" + context.getString(R.string.app_name));
        request.setDescription("\u89c6\u9891\u6b63\u5728\u4e0b\u8f7d\u4e2d");
        ToastUtil.show("\u5f00\u59cb\u4e0b\u8f7d");
        // Media scanning and the completion notification are requested only from API level 11.
        if (Build.VERSION.SDK_INT >= 11) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }

        context = context.getApplicationContext();


        // The file name is the millisecond clock value, so a time of 1234567890123 ms gives
        // 1234567890123.mp4.
        String filename = System.currentTimeMillis() + ".mp4";
        // Makes sure the Downloads directory exists before a destination inside it is set.
        FileUtils.ensureDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));

        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        downloadManager.enqueue(request);

    }

    /**
     * 下载文件到download目录下
     */
    public static void downloadFile(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        DownloadManager.Request request;
        try {
            request = new DownloadManager.Request(Uri.parse(url));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Everything after the last slash becomes the file name, so a URL ending in /b/clip.mp4
        // gives clip.mp4. With no slash, lastIndexOf gives -1 and the whole URL is used.
        final String filename = url.substring(url.lastIndexOf("/") + 1, url.length());
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);

        // Uses the shared application context, so no caller context is needed.
        final DownloadManager downloadManager = (DownloadManager) BaseApp.appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }
}
