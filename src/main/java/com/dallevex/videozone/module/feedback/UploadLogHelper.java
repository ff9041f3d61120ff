/*
 * Packs the app's log directory into a zip and uploads it for a given feedback id. upload hands an
 * UploadLogTask to ThreadUtils, and its run calls zipAndUpload. That method clears earlier
 * archives, flushes buffered log lines and zips the directory. It then posts a chunked
 * LogUploaderTask to one lazily started HandlerThread, so uploads run one after another on that
 * thread.
 */
package com.dallevex.videozone.module.feedback;

import android.os.Handler;
import android.os.HandlerThread;

import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.LogManager;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.FileUtils;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.ThreadUtils;
import com.dallevex.keke.common.utils.ZipUtils;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.feedback.upload.LogUploaderTask;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class UploadLogHelper {

    private static final String TAG = "FeedUploadLogHelper";
    private static HandlerThread handlerThread = null;
    /**
     * The handler is bound to the upload thread's looper, so posted tasks run there in the order
     * they were posted.
     */
    private static Handler handler;

    public static void upload(long fbId) {
        UploadLogTask task = new UploadLogTask(fbId);
        ThreadUtils.execute(task);
    }

    static void zipAndUpload(long fbId) {
        // Earlier archives are removed first, because zipLogs packs every file in the directory
        // and would otherwise include them.
        deleteOldZips();
        // The latest lines still sit in LogManager's buffer; they belong to the report too.
        LogManager.flush();
        String zipFile = zipLogs();
        boolean empty = StringUtils.isEmpty(zipFile);
        // An empty path means there is no log directory, no files, or the zip failed; in each case
        // nothing is uploaded.
        if (empty) {
            Logger.info(TAG, "log zipFile is empty");
            return;
        }

        LogUploaderTask.Builder builder = new LogUploaderTask.Builder()
                .setFilePath(zipFile)
                .setUrl(BaseApp.appContext.getString(R.string.upload_log_url))
                .setFbId(fbId)
                .setDeleteAfterUpload(true);
        // The task runs on the upload thread and deletes the zip when its run ends, whether or not
        // all chunks were accepted.
        getHandler().post(builder.build());
    }

    private static HandlerThread getUploadThread() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("uploadHandlerThread");
            handlerThread.start();
        }
        return handlerThread;
    }

    private static Handler getHandler() {
        getUploadThread();
        if (handler == null)
            handler = new Handler(getUploadThread().getLooper());
        return handler;
    }

    private static String zipLogs() {
        String srcPath = AppStorage.getLogDir();
        if (StringUtils.isEmpty(srcPath))
            return "";

        List<File> files = FileUtils.listFilesInDir(srcPath);
        if (files == null || files.size() <= 0)
            return "";

        String zipName = String.format(Locale.getDefault(), "log%d.zip", System.currentTimeMillis());
        // The name, "log" plus the current millis plus ".zip", is appended to the directory string
        // with no separator added.
        String targetFile = AppStorage.getLogDir() + zipName;

        try {
            ZipUtils.zipFiles(files, targetFile);
        } catch (Exception e) {
            Logger.info(TAG, "zipFile Error");
            targetFile = "";
        }

        return targetFile;
    }

    private static void deleteOldZips() {
        String dir = AppStorage.getLogDir();
        if (!StringUtils.isEmpty(dir)) {
            List<File> zips = FileUtils.listFilesInDirWithFilter(dir, "zip", true);
            if (zips != null && zips.size() > 0) {
                for (File file : zips) {
                    if (file == null)
                        continue;

                    String name = FileUtils.getFileNameWithoutExtension(file);
                    // Only files whose base name starts with "log" are deleted, matching the names
                    // zipLogs produces.
                    if (name != null && name.startsWith("log")) {
                        FileUtils.deleteFile(file);
                    }
                }
            }
        }
    }
}
