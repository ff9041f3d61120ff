/*
 * Scales a byte count onto a ProgressBar and chooses the download directory, preferring
 * app-specific external storage.
 */
package com.dallevex.videozone.module.download;

import android.os.Environment;
import android.widget.ProgressBar;

import com.dallevex.keke.common.app.base.BaseApp;

import java.io.File;

public class DownloadUtils {

    private static final String DOWNLOAD_DIR = "download/";

    public static void updateProgress(ProgressBar progressBar, long progress, long total) {
        // Worked: progress 50 of total 200 with max 100 gives 0.25 * 100 = 25. With total 0 the
        // float division yields NaN or infinity instead of throwing.
        float p = (float) progress / (float) total;
        int per = (int) (p * progressBar.getMax());
        progressBar.setProgress(per);
    }

    /**
     * 获取文件目录
     */
    public static String getDownloadPath() {
        String cachePath = null;
        // External storage is used when it is mounted or built in; otherwise the path falls back
        // to the app's internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            File externalCacheDir = BaseApp.appContext.getExternalCacheDir();
            if (externalCacheDir != null) {
                // The parent of the external cache dir is the app's own external data folder.
                cachePath = externalCacheDir.getParent();
            } else {
                final String fileName = "/Android/data/" + BaseApp.appContext.getPackageName();
                cachePath = Environment.getExternalStorageDirectory().getPath() + fileName;
            }
        } else {
            cachePath = BaseApp.appContext.getCacheDir().getPath();
        }
        // The returned path always ends in "download/" with a trailing separator.
        return cachePath + File.separator + DOWNLOAD_DIR;
    }

}
