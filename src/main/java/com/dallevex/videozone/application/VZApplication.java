/*
 * Application entry point: installs MultiDex, then in onCreate initialises AppStorage and the app
 * through AppInitializer. In the main process it also registers the activity listener that fills
 * the shared activityStack used by leaveApp.
 */
package com.dallevex.videozone.application;

import android.content.Context;
import android.os.SystemClock;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.ProcessUtils;
import com.dallevex.videozone.util.ActivityStack;

public class VZApplication extends BaseApp {
    private static final String TAG = "VZApplication";

    /**
     * Set when the class loads, so the attachBaseContext logs show milliseconds elapsed since
     * then.
     */
    private static long startTime = SystemClock.elapsedRealtime();
    public static ActivityStack activityStack = new ActivityStack();


    @Override
    protected void attachBaseContext(Context base) {
        Log.i(TAG, "attachBaseContext --playing-- "+ (SystemClock.elapsedRealtime() - startTime));

        // MultiDex.install needs the base context attached first, so it follows
        // super.attachBaseContext.
        super.attachBaseContext(base);
        // 需要做分包操作,在Application处做个初始化
        MultiDex.install(this);

        Log.i(TAG, "attachBaseContext -- end -- "+ (SystemClock.elapsedRealtime() - startTime));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // AppInitializer reads AppStorage.isDebug and isTestEnv, so storage is initialised before
        // it runs.
        AppStorage.init(this);

        AppInitializer.init(this);
        //通过进程判断是否主进程
        //主进程中做逻辑初始化
        if (ProcessUtils.isMainProcess(this)) {
            Logger.info(TAG, "VZApplication start");
            registerActivityCallbacks();

        }
    }

    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
    }

    public static void leaveApp() {
        Logger.info(TAG, "videozone LeaveApp");
        try {
            // Any exception while finishing activities is ignored, so the process exit below still
            // happens.
            activityStack.finishAll();
        } catch (Exception e) {
        }
        System.exit(0);
    }

}
