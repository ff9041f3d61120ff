/*
 * Shows toasts from any thread: calls made off the main thread are posted through a Handler on the
 * main Looper, and every toast uses the application context.
 */
package com.dallevex.keke.common.utils.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dallevex.keke.common.app.base.BaseApp;

/**
 * Toasts from any thread.
 */
public class ToastUtil {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        // The string resource is resolved right away through the application context.
        show(BaseApp.appContext.getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        // On the main thread the toast shows at once; from any other thread it runs later on the
        // main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApp.appContext, text, duration).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseApp.appContext, text, duration).show();
                }
            });
        }
    }
}
