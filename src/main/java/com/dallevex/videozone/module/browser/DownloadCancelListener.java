/*
 * Negative-button handler of the download prompt; it takes no action, so choosing cancel just lets
 * the dialog close without opening the link.
 */
package com.dallevex.videozone.module.browser;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener {
    final DownloadStartListener downloadListener;

    DownloadCancelListener(final DownloadStartListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel download
    }
}
