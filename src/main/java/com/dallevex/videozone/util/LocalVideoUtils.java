/*
 * Reads metadata and a cover image for a local video and starts cover uploads. getVideoInfo
 * resolves a content Uri to a file path and reads duration, size and rotation through a
 * MediaMetadataRetriever. It takes the cover from the MediaStore thumbnail table, or else from a
 * frame it saves to the image directory. loadCoverAsync hands two uploads to a background
 * CoverTask, whose CoverCallback reports back through VideoInfoCallback.
 */
package com.dallevex.videozone.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.Log;

import com.dallevex.keke.bean.local.LocalVideoInfo;
import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.utils.BitmapUtils;
import com.dallevex.keke.common.utils.FileUtils;
import com.dallevex.keke.common.utils.ThreadUtils;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.io.File;
import java.io.IOException;

public class LocalVideoUtils {
    private static final String TAG = "LocalVideoUtils";

    /**
     * @param filepath 文件路径
     */
    public static LocalVideoInfo fillVideoInfoFromPath(@NonNull Context context, @NonNull String filepath, @Nullable LocalVideoInfo videoInfo) {
        // A caller's object is filled in place; otherwise a new one is created and returned.
        if (videoInfo == null) {
            videoInfo = new LocalVideoInfo();
        }
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(filepath);
            String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

            // Missing metadata gives null, and Integer.valueOf(null) throws NumberFormatException.
            // The catch then leaves the fields not yet set untouched, and the object is still
            // returned.
            videoInfo.setWidth(Integer.valueOf(width));
            videoInfo.setHeight(Integer.valueOf(height));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseRetriever(mmr);
        }
        return videoInfo;
    }

    /**
     * The retriever's release declares an IOException; a failed release only leaves it to the
     * garbage collector.
     */
    private static void releaseRetriever(MediaMetadataRetriever mmr) {
        try {
            mmr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run off the main thread: it queries the content resolver, opens the media, and may
     * decode and save a frame. It returns null only when the retriever cannot read the Uri.
     */
    @WorkerThread
    public static LocalVideoInfo getVideoInfo(@NonNull Context context, @NonNull Uri uri) {
        LocalVideoInfo videoInfo = new LocalVideoInfo();
        String url = null;
        String cover = null;
        String filepath = LocalVideoUtils.getVideoPath(uri, context);
        String width, height, duration, rotation;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(context, uri);
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        } catch (Exception e) {
            e.printStackTrace();
            // The retriever is released here because the early return skips the later release.
            releaseRetriever(mmr);
            return null;
        }
        try {
            cover = getVideoThumbnailPath(context, uri);

            // A thumbnail path that is empty or names no existing file sends the code to the frame
            // fallback. Any exception, including one from a null path, leaves both cover fields
            // unset while the rest is still filled.
            boolean coverExist = FileUtils.exists(new File(cover));
            if (TextUtils.isEmpty(cover) || !coverExist) {
                //尝试其他方式获取
                cover = captureCoverFrame(mmr);
            }
            videoInfo.setLocalCoverUrl(cover);
            videoInfo.setCoverUrl(cover);
        } catch (Exception e) {
            e.printStackTrace();
        }
        url = filepath;
        videoInfo.setVideoUrl(url);

        // Released only after the cover step, because captureCoverFrame still reads frames from
        // this retriever.
        releaseRetriever(mmr);

        try {
            // Parsing stops at the first value that fails. For example, with no rotation tag,
            // width, height and duration are set but rotation is not.
            videoInfo.setWidth(Integer.valueOf(width));
            videoInfo.setHeight(Integer.valueOf(height));
            videoInfo.setDuration(Integer.valueOf(duration));
            videoInfo.setRotation(Integer.valueOf(rotation));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Only rotations of 90 and 270 degrees, where the picture is stored on its side, go
        // through translateWidthHeight.
        if (videoInfo.getRotation() == 90 || videoInfo.getRotation() == 270) {
            videoInfo.translateWidthHeight();
        }
        return videoInfo;
    }

    private static String captureCoverFrame(MediaMetadataRetriever mmr) {
        String cover;

        // Times are in microseconds, so 1 asks for the first sync frame at or after the very
        // start. If none comes back, the sync frame closest to that time is tried.
        Bitmap firstFrame = mmr.getFrameAtTime(1L, MediaMetadataRetriever.OPTION_NEXT_SYNC);
        if (firstFrame == null) {
            firstFrame = mmr.getFrameAtTime(1L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        }

        firstFrame = BitmapUtils.compress(firstFrame);

        // The file is named by the current millisecond time with a .jpg suffix, inside the app
        // image directory.
        cover = createCoverFileName();
        BitmapUtils.save(cover, firstFrame);

        return cover;
    }

    public static String getVideoThumbnailPath(Context context, Uri uri) {
        Cursor c = null;
        String imagePath;
        String[] projection = new String[]{
                MediaStore.Video.Thumbnails.DATA
        };
        // parseId reads the numeric id at the end of the Uri, which is the video_id used to filter
        // the thumbnail table.
        long videoId = ContentUris.parseId(uri);
        try {
            c = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection,
                    "video_id=" + videoId, null, null, null);
            // An empty result makes the read throw, and the catch turns that into the empty-string
            // return like any other failure.
            c.moveToFirst();
            imagePath = c.getString(c.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (c != null) {
                c.close();
            }
        }
        Log.i("video_thumb", "getVideoDefaultPath: " + imagePath);
        return imagePath;
    }

    public static void loadCoverAsync(String path, String fullCover, @Nullable VideoInfoCallback videoInfoCallback, LocalVideoInfo videoInfo) {
        ImageUploader.UploadCallback coverCallback = createCoverCallback(videoInfoCallback, videoInfo);

        // Returns at once; both uploads and every callback happen later.
        ThreadUtils.execute(new CoverTask(path, coverCallback, fullCover));
    }

    @NonNull
    private static String createCoverFileName() {
        return AppStorage.getImageDir() + System.currentTimeMillis() + ".jpg";
    }

    @NonNull
    private static ImageUploader.UploadCallback createCoverCallback(@Nullable VideoInfoCallback videoInfoCallback, LocalVideoInfo videoInfo) {
        return new CoverCallback(videoInfoCallback, videoInfo);
    }

    public static String getVideoPath(Uri uri, Context context) {
        // A non-empty path from PathUtils ends the lookup. Otherwise the Uri is queried for the
        // MediaStore DATA column of its first row, and the result may still be null or empty.
        String videoPath = PathUtils.getPath(context, uri);
        if (!TextUtils.isEmpty(videoPath))
            return videoPath; //能拿到path则直接返回

        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (null != cursor) {
            try {
                if (cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    videoPath = cursor.getString(idx);
                }
            } finally {
                cursor.close();
            }
        }
        return videoPath;
    }

    /**
     * onProgress receives forwarded upload progress, onLoaded follows two successful uploads, and
     * onComplete follows the first upload failure.
     */
    public interface VideoInfoCallback {

        void onProgress(long max, long progress2);

        void onLoaded(LocalVideoInfo videoInfo);

        void onComplete();
    }

}
