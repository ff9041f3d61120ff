/*
 * Positive-button handler of the ChoseImageDelegate permission dialog. It passes the host
 * fragment's activity to AppSettingsUtils.openAppSettings.
 */
package com.dallevex.videozone.module.login.improvedata;

import android.view.View;

import com.dallevex.keke.common.utils.AppSettingsUtils;

class ChoseImageSettingsListener implements View.OnClickListener {

    final ChoseImageDelegate owner;

    ChoseImageSettingsListener(ChoseImageDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppSettingsUtils.openAppSettings(owner.host.getActivity());
    }
}
