package com.dallevex.videozone.module.user.info;

import android.graphics.Color;

import com.mylhyl.circledialog.params.ButtonParams;

/**
 * Button style hook for the gender dialog; sets the text colour on the params to Color.RED.
 */
class ButtonStyleListener extends com.mylhyl.circledialog.callback.ConfigButton {
    final UserInfoFragment fragment;

    ButtonStyleListener(final UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfig(ButtonParams params) {
        params.textColor = Color.RED;
    }
}
