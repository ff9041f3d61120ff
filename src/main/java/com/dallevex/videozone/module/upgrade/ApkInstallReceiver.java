/*
 * Receives download completion broadcasts and installs the APK only when the finished id matches
 * the one stored under the downloadId preference.
 */
package com.dallevex.videozone.module.upgrade;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.dallevex.keke.common.prefs.PreferenceHelper;

public class ApkInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // 获取最新的downloadId
            long preDownloadId = PreferenceHelper.getInstance(context).getLong("downloadId", -1L);
            long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            // Any other completed download id is ignored, so only the download this app recorded
            // leads to an install.
            if (completeDownloadId == preDownloadId) {
                installApk(context, completeDownloadId);
            }
        }
    }

    /**
     * Looks up the downloaded file's URI and hands it to UpgradeUtils.installApk; a null URI, as
     * for a failed download, is only logged.
     */
    private static void installApk(Context context, long downloadApkId) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = manager.getUriForDownloadedFile(downloadApkId);
        if (uri != null) {
            Log.d("DownloadManager", uri.toString());
            UpgradeUtils.installApk(context, uri);
        } else {
            Log.e("DownloadManager", "下载失败");
        }
    }
}
