package com.dallevex.videozone.module.user.info;

import android.graphics.Color;

import com.mylhyl.circledialog.params.ButtonParams;

/**
 * Button style hook for the gender dialog; sets e_3 on the params to Color.RED.
 */
class ButtonStyleListener extends com.mylhyl.circledialog.a.a_2 {
    final UserInfoFragment fragment;

    ButtonStyleListener(final UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(ButtonParams params) {
        params.e_3 = Color.RED;
    }
}
