/*
 * Click listener attached to the feedback row of a MoreSettingDialog, holding that dialog.
 */
package com.dallevex.videozone.ui.widget.dialog;

import android.view.View;

class MoreSettingFeedbackListener implements View.OnClickListener {

    final MoreSettingDialog dialog;

    MoreSettingFeedbackListener(MoreSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    }
}
