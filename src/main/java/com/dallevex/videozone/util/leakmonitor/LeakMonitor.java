/*
 * Installs LeakCanary for the application and keeps its RefWatcher in a static field that
 * getRefWatcher returns. In LeakCanary's own analyzer process nothing is installed, so the watcher
 * stays null there.
 */
package com.dallevex.videozone.util.leakmonitor;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

public class LeakMonitor {
    private static final String TAG = "LeakMonitor";

    private static com.squareup.leakcanary.RefWatcher refWatcher;

    public static com.squareup.leakcanary.RefWatcher getRefWatcher() {
        return refWatcher;
    }

    public static void install(@NonNull Application application) {
        if (!com.squareup.leakcanary.LeakCanary.isInAnalyzerProcess((Context) application)) {
            Log.i(TAG, "initLeakMonitor: LeakCanary.install");
            refWatcher = com.squareup.leakcanary.LeakCanary.install(application);
        }
    }
}
