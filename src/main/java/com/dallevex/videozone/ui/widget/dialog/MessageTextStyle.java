/*
 * Message text style for the circle dialog library. It sets padding, a text size from the 15dp
 * dimension resource in pixels and a fixed colour parsed from a hex string.
 */
package com.dallevex.videozone.ui.widget.dialog;

import android.graphics.Color;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.videozone.R;
import com.mylhyl.circledialog.params.TextParams;

final class MessageTextStyle extends com.mylhyl.circledialog.callback.ConfigText {
    @Override
    public void onConfig(TextParams params) {
        // The padding values are raw numbers and are not converted from dp like the text size.
        params.padding = new int[]{50, 80, 50, 60};
        params.textSize = BaseApp.appContext.getResources().getDimensionPixelSize(R.dimen.dp15);
        params.textColor = Color.parseColor("#212121");
    }
}
