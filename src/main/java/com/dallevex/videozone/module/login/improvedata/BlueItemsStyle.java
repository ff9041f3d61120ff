package com.dallevex.videozone.module.login.improvedata;

import android.graphics.Color;

import com.mylhyl.circledialog.params.ItemsParams;

/**
 * Dialog items style hook; its only change is setting the text colour to blue.
 */
class BlueItemsStyle extends com.mylhyl.circledialog.callback.ConfigItems
{
    final ImproveDataFragment fragment;

    BlueItemsStyle(ImproveDataFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onConfig(ItemsParams params)
    {
        params.textColor = Color.BLUE;
    }
}
