package com.dallevex.videozone.module.login.improvedata;

import android.graphics.Color;

import com.mylhyl.circledialog.params.ButtonParams;

/**
 * Dialog button style hook; its only change is setting e_3 to red.
 */
class RedButtonStyle extends com.mylhyl.circledialog.a.a_2
{

    final ImproveDataFragment fragment;

    RedButtonStyle(ImproveDataFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a(ButtonParams params)
    {
        params.e_3 = Color.RED;
    }
}
