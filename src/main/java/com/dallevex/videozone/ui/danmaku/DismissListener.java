/*
 * Dismiss callback attached in showAtLocation. It hides the soft keyboard through the dialog's
 * hideInput whenever the popup closes.
 */
package com.dallevex.videozone.ui.danmaku;

import android.widget.PopupWindow;

class DismissListener implements PopupWindow.OnDismissListener {

    private final DanmakuReportDialog dialog;

    DismissListener(DanmakuReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        dialog.hideInput();
    }
}
