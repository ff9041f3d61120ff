/*
 * Click listener attached to the report row of a MoreSettingDialog, holding that dialog.
 */
package com.dallevex.videozone.ui.widget.dialog;

import android.view.View;

class MoreSettingReportListener implements View.OnClickListener {

    final MoreSettingDialog dialog;

    MoreSettingReportListener(MoreSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    }
}
