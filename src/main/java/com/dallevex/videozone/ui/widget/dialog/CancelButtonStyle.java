/*
 * Button style for the circle dialog library. It sets the text size from the 16dp dimension
 * resource in pixels and a fixed colour parsed from a hex string.
 */
package com.dallevex.videozone.ui.widget.dialog;

import android.graphics.Color;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.videozone.R;
import com.mylhyl.circledialog.params.ButtonParams;

final class CancelButtonStyle extends com.mylhyl.circledialog.callback.ConfigButton {
    @Override
    public void onConfig(ButtonParams params) {
        params.textSize = BaseApp.appContext.getResources().getDimensionPixelSize(R.dimen.dp16);
        params.textColor = Color.parseColor("#3774ff");
    }
}
