package com.dallevex.keke.common.utils;

import android.app.Activity;
import android.os.Build;
import android.os.SystemClock;

/**
 * Guards against repeated taps and against using finished activities.
 */
public class ActivityUtils {

    private static final long MIN_INTERVAL = 500;

    private static long lastStartTime = -MIN_INTERVAL;
    private static long lastClickTime = -MIN_INTERVAL;

    /**
     * False when another activity was opened less than 500 ms ago, so a double tap opens one page.
     */
    public static synchronized boolean canStartActivity() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastStartTime < MIN_INTERVAL) {
            return false;
        }
        lastStartTime = now;
        return true;
    }

    /**
     * False when the previous guarded click was less than 500 ms ago.
     */
    public static synchronized boolean canProceed() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean isValid(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return Build.VERSION.SDK_INT < 17 || !activity.isDestroyed();
    }
}
