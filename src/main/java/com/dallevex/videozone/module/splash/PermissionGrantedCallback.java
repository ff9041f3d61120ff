package com.dallevex.videozone.module.splash;

import java.util.List;

class PermissionGrantedCallback implements com.yanzhenjie.permission.a_2<List<String>> {

    final SplashActivity activity;

    PermissionGrantedCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(List<String> data) {
        activity.startMainDelayed();
    }
}
