package com.dallevex.videozone.module.splash;

import java.util.List;

class PermissionDeniedCallback implements com.yanzhenjie.permission.a_2<List<String>> {

    final SplashActivity activity;

    PermissionDeniedCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(List<String> data) {
        activity.showPermissionDialog();
    }
}
