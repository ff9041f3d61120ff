/*
 * Handles a denial of the splash permission request by having the splash activity show its dialog
 * that points to app settings.
 */
package com.dallevex.videozone.module.splash;

import java.util.List;

class PermissionDeniedCallback implements com.yanzhenjie.permission.Action<List<String>> {

    final SplashActivity activity;

    PermissionDeniedCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(List<String> data) {
        activity.showPermissionDialog();
    }
}
