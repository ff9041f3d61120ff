/*
 * Runs when the splash timer fires and opens the main screen for its splash activity. The tick's
 * Long value is cast but not used, since only the timing matters.
 */
package com.dallevex.videozone.module.splash;

import com.dallevex.videozone.util.ActivityUtil;

import io.reactivex.functions.Consumer;

class DelayedStartConsumer implements Consumer {

    final SplashActivity activity;

    DelayedStartConsumer(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Exception {
        onSplashTimeout((java.lang.Long) o);
    }

    public void onSplashTimeout(Long aLong) throws Exception {
        ActivityUtil.startMainActivity(activity);
    }
}
