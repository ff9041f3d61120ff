/*
 * Positive-button handler of the ImproveDataFragment permission dialog. It passes the fragment's
 * activity to AppSettingsUtils.openAppSettings.
 */
package com.dallevex.videozone.module.login.improvedata;

import android.view.View;

import com.dallevex.keke.common.utils.AppSettingsUtils;

class ImproveDataSettingsListener implements View.OnClickListener {

    final ImproveDataFragment owner;

    ImproveDataSettingsListener(ImproveDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppSettingsUtils.openAppSettings(owner.getActivity());
    }
}
