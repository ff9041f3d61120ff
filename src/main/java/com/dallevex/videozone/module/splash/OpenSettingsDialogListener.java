/*
 * Handles the positive button of the permission dialog shown after a denial. It opens this app's
 * page in the system settings, where the user can grant the required permissions.
 */
package com.dallevex.videozone.module.splash;

import android.app.Dialog;
import android.view.View;

import com.dallevex.keke.common.utils.AppSettingsUtils;
import com.dallevex.videozone.ui.widget.dialog.PermissionDialog;

class OpenSettingsDialogListener implements PermissionDialog.PermissionClickListener {

    final SplashActivity activity;

    OpenSettingsDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick(View v, Dialog dialog) {
        AppSettingsUtils.openAppSettings(activity);
    }
}
