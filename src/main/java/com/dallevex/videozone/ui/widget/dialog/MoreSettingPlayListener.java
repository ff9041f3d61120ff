/*
 * Click listener attached to the play row of a MoreSettingDialog, holding that dialog.
 */
package com.dallevex.videozone.ui.widget.dialog;

import android.view.View;

class MoreSettingPlayListener implements View.OnClickListener {

    final MoreSettingDialog dialog;

    MoreSettingPlayListener(MoreSettingDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
    }
}
