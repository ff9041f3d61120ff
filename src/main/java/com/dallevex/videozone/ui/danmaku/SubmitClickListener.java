/*
 * Click listener for the report dialog's submit button. It forwards every click to
 * DanmakuReportDialog.submit.
 */
package com.dallevex.videozone.ui.danmaku;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    private final DanmakuReportDialog dialog;

    SubmitClickListener(DanmakuReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.submit();
    }
}
