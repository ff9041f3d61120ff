package com.dallevex.videozone.module.login.improvedata;

import android.graphics.Color;

import com.mylhyl.circledialog.params.ButtonParams;

/**
 * Dialog button style hook; its only change is setting the text colour to red.
 */
class RedButtonStyle extends com.mylhyl.circledialog.callback.ConfigButton
{

    final ImproveDataFragment fragment;

    RedButtonStyle(ImproveDataFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onConfig(ButtonParams params)
    {
        params.textColor = Color.RED;
    }
}
