/*
 * Puts plain text on the system clipboard using BaseApp's application context, so no activity is
 * needed.
 */
package com.dallevex.keke.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dallevex.keke.common.app.base.BaseApp;

/**
 * Copies text to the system clipboard.
 */
public class ClipboardUtil {

    public static void copy(CharSequence text) {
        ClipboardManager manager = (ClipboardManager) BaseApp.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // When the clipboard service is unavailable, nothing is copied.
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
