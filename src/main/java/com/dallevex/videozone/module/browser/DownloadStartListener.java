/*
 * Receives download requests from the web view and asks the user first: a dialog offers to open
 * the URL externally through DownloadOpenListener or to cancel through DownloadCancelListener.
 */
package com.dallevex.videozone.module.browser;

import android.app.AlertDialog;

import com.dallevex.videozone.R;
import com.tencent.smtt.sdk.DownloadListener;

class DownloadStartListener implements DownloadListener {
    final BrowserActivity activity;

    DownloadStartListener(final BrowserActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the URL is passed on; the user agent, disposition, MIME type and length play no part in
     * the prompt.
     */
    @Override
    public void onDownloadStart(final String url, final String userAgent,
                                final String contentDisposition, final String mimetype,
                                final long contentLength) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.web_download_title))
                .setPositiveButton(activity.getString(R.string.sure),
                        new DownloadOpenListener(this, url))
                .setNegativeButton(activity.getString(R.string.cancel_tip),
                        new DownloadCancelListener(this)).show();

    }
}
