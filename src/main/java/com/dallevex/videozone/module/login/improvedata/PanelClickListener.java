/*
 * Click handler that closes the keyboard opened for the nickname field, then shows the fragment's
 * gender picker.
 */
package com.dallevex.videozone.module.login.improvedata;

import android.view.View;

class PanelClickListener implements View.OnClickListener
{
    final ImproveDataFragment fragment;

    PanelClickListener(ImproveDataFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        cn.dreamtobe.kpswitch.util.KeyboardUtil.hideKeyboard(fragment.nickNameEdit);
        fragment.showGenderPicker();
    }
}
