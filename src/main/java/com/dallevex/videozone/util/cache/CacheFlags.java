/*
 * Reads and sets two boolean switches in preferences, one for leak checking and one for block
 * monitoring. Both read as false until set, and this class can only turn them on.
 */
package com.dallevex.videozone.util.cache;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.prefs.PreferenceHelper;

public class CacheFlags {

    public static boolean isLeakDefault() {
        return false;
    }

    public static boolean isLeakEnabled() {
        boolean leakEnabled = PreferenceHelper.getInstance(BaseApp.appContext).getBoolean("Key_Cache_LEAK", false);
        // A stored false falls back to isLeakDefault, so the result follows the default only while
        // the flag is unset.
        return !leakEnabled ? isLeakDefault() : leakEnabled;
    }

    public static boolean isBlockEnabled() {
        boolean blockEnabled = PreferenceHelper.getInstance(BaseApp.appContext).getBoolean("Key_Cache_BLOCK", false);
        return !blockEnabled ? false : blockEnabled;
    }

    public static void enableLeak() {
        PreferenceHelper.getInstance(BaseApp.appContext).putBoolean("Key_Cache_LEAK", true);
    }

    public static void enableBlock() {
        PreferenceHelper.getInstance(BaseApp.appContext).putBoolean("Key_Cache_BLOCK", true);
    }
}
