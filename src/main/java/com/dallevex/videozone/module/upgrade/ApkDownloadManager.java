/*
 * Wraps the system DownloadManager to fetch an update APK and look up its result. enqueueDownload
 * queues a Wi-Fi-only request saved as apkFileName in the app's external downloads directory and
 * returns its id. The caller keeps that id and later passes it to getLocalUri, getDownloadUri or
 * getDownloadStatus.
 */
package com.dallevex.videozone.module.upgrade;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

public class ApkDownloadManager {

    private static ApkDownloadManager instance;

    private DownloadManager downloadManager;
    private Context context;

    /**
     * Public and mutable, so changing it renames the file of every later download.
     */
    public static String apkFileName = "videozone_update.apk";

    private ApkDownloadManager(Context context) {
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Keeps the application context, so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The context only matters on the first call; later calls return the same instance and ignore
     * the argument.
     */
    public static ApkDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new ApkDownloadManager(context);
        }
        return instance;
    }

    public long enqueueDownload(String url, String title, String description) {

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        //仅允许在 wifi 下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        //通知栏显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //设置本地路径
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, apkFileName);

        request.setTitle(title);
        request.setDescription(description);
        //指定下载类型
        request.setMimeType("application/vnd.android.package-archive");

        // 入队下载
        long downloadId = downloadManager.enqueue(request);

        return downloadId;
    }

    /**
     * Returns the local URI column for the download, or null when the query gives no cursor or no
     * row; the cursor is closed on every path.
     */
    public String getLocalUri(long downloadId) {

        //设置下载条件
        DownloadManager.Query query = new DownloadManager.Query()
                .setFilterById(downloadId);

        //获取下载队列
        Cursor cursor = downloadManager.query(query);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Delegates to the system, which returns null for a download that has not finished
     * successfully.
     */
    public Uri getDownloadUri(long downloadId) {
        return downloadManager.getUriForDownloadedFile(downloadId);
    }

    public DownloadManager getDownloadManager(){
        return this.downloadManager;
    }

    /**
     * Returns a DownloadManager STATUS_ value for the download, or -1 when no row matches, as for
     * an unknown id.
     */
    public int getDownloadStatus(long downloadId) {
        //设置下载条件
        DownloadManager.Query query = new DownloadManager.Query()
                .setFilterById(downloadId);
        //获取下载队列
        Cursor cursor = downloadManager.query(query);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    //查询状态
                    return cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                }
            } finally {
                cursor.close();
            }
        }
        return -1;
    }
}
