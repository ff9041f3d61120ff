/*
 * Replaces the process-wide uncaught exception handler. The new handler logs the running processes
 * and the throwable, flushes the log manager, then passes the crash to the handler that was
 * installed before it. Calling install a second time would put another handler in front of the
 * first.
 */
package com.dallevex.videozone.util.crash;

import android.app.ActivityManager;
import android.content.Context;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.LogManager;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.CollectionUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

public class CrashHandler {

    /**
     * 安装uncaughtexception handler
     */
    public static void install() {
        // The handler is built before it is set, so its constructor still sees and keeps the
        // previous default.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler());
    }

    private static class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {

        private final String tag = "MyUEH";
        /**
         * The handler that was the default when this one was built; every crash is forwarded to
         * it.
         */
        private Thread.UncaughtExceptionHandler defaultHandler;

        public DefaultExceptionHandler() {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            if (e != null) {
                logRunningProcesses();
                StringWriter writer = new StringWriter();
                PrintWriter pw = new PrintWriter(writer);
                e.printStackTrace(pw);
                Logger.error(e);
            }
            // Logs are flushed on every path, even with a null throwable, before delegating,
            // because the previous handler may end the process and buffered lines would be lost.
            LogManager.flush();
            // call the previous default handler
            defaultHandler.uncaughtException(t, e);
        }

        /**
         * Writes each running process name to the info log under tag; a missing service or an
         * empty list logs nothing.
         */
        private void logRunningProcesses() {
            ActivityManager activityManager = (ActivityManager) BaseApp.appContext.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
                if (!CollectionUtils.isEmpty(appProcessInfoList)) {
                    for (ActivityManager.RunningAppProcessInfo info : appProcessInfoList) {
                        Logger.info(tag, info.processName);
                    }
                }
            }
        }
    }
}
