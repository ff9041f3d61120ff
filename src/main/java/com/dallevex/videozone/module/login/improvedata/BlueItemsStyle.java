package com.dallevex.videozone.module.login.improvedata;

import android.graphics.Color;

import com.mylhyl.circledialog.params.ItemsParams;

/**
 * Dialog items style hook; its only change is setting g to blue.
 */
class BlueItemsStyle extends com.mylhyl.circledialog.a.d
{
    final ImproveDataFragment fragment;

    BlueItemsStyle(ImproveDataFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a(ItemsParams params)
    {
        params.g = Color.BLUE;
    }
}
