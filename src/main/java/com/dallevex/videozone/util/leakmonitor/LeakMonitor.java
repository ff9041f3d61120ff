package com.dallevex.videozone.util.leakmonitor;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

public class LeakMonitor {
    private static final String TAG = "LeakMonitor";

    private static com.b.a.b refWatcher;

    public static com.b.a.b getRefWatcher() {
        return refWatcher;
    }

    public static void install(@NonNull Application application) {
        if (!com.b.a.a_2.a((Context) application)) {
            Log.i(TAG, "initLeakMonitor: LeakCanary.install");
            refWatcher = com.b.a.a_2.a(application);
        }
    }
}
