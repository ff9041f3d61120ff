/*
 * Handles a grant of the splash permission request by starting the splash activity's timed jump to
 * the main screen. The granted list is not read.
 */
package com.dallevex.videozone.module.splash;

import java.util.List;

class PermissionGrantedCallback implements com.yanzhenjie.permission.Action<List<String>> {

    final SplashActivity activity;

    PermissionGrantedCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(List<String> data) {
        activity.startMainDelayed();
    }
}
