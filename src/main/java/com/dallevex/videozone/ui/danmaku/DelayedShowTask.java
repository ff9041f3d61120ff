/*
 * Runnable posted by DanmakuReportDialog.postShow. When the main looper runs it, it shows the
 * dialog anchored to the stored view.
 */
package com.dallevex.videozone.ui.danmaku;

import android.view.View;

class DelayedShowTask implements Runnable {

    private final DanmakuReportDialog reportPlayerPopupWindow;

    private final View showView;

    DelayedShowTask(DanmakuReportDialog reportPlayerPopupWindow, View showView) {
        this.reportPlayerPopupWindow = reportPlayerPopupWindow;
        this.showView = showView;

    }

    @Override
    public void run() {
        reportPlayerPopupWindow.showAtLocation(showView);

    }
}
