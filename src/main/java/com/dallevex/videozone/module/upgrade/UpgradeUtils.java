package com.dallevex.videozone.module.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dallevex.keke.common.prefs.PreferenceHelper;

/**
 * Downloads the new APK through the system DownloadManager and installs it when
 * ApkInstallReceiver sees the download with the id stored under pref "downloadId" complete.
 */
public class UpgradeUtils {

    public static void startDownload(Activity activity, String url, String title) {
        long downloadId = ApkDownloadManager.getInstance(activity).enqueueDownload(url, title, "");
        PreferenceHelper.getInstance(activity).putLong("downloadId", downloadId);
    }

    public static void installApk(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
