/*
 * Positive-button handler of the download prompt. It hands the download URL to another app through
 * an ACTION_VIEW intent, started from the activity held by the owning DownloadStartListener.
 */
package com.dallevex.videozone.module.browser;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.toast.ToastUtil;

class DownloadOpenListener implements DialogInterface.OnClickListener {
    final DownloadStartListener downloadListener;
    final String url;

    DownloadOpenListener(final DownloadStartListener downloadListener, final String url) {
        this.downloadListener = downloadListener;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If no app can open the link, startActivity throws; the user is then told to install a
        // system browser and the URL is logged.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            downloadListener.activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show("下载失败，请安装系统浏览器");
            Logger.info("BrowserActivity", "download error" + url);
        }
    }
}
