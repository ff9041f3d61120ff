/*
 * Runs background tasks on one shared cached pool, and posts tasks to the main thread through one
 * Handler on the main Looper.
 */
package com.dallevex.keke.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Background work on a shared pool, and posts to the main thread.
 */
public class ThreadUtils {

    /**
     * A cached pool reuses idle threads and creates new ones without limit when all of them are
     * busy.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "ThreadUtils");
            // Daemon threads don't keep the JVM from exiting; every thread carries the name
            // "ThreadUtils".
            thread.setDaemon(true);
            return thread;
        }
    });

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
