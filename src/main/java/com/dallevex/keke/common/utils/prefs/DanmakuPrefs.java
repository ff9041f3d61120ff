package com.dallevex.keke.common.utils.prefs;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.prefs.PreferenceHelper;

/**
 * The user's danmaku on/off switch, kept across starts (on by default).
 */
public class DanmakuPrefs {

    private static final String KEY_DANMAKU_ENABLED = "KEY_DANMAKU_ENABLED";

    public static boolean isDanmakuEnabled() {
        return PreferenceHelper.getInstance(BaseApp.appContext).getBoolean(KEY_DANMAKU_ENABLED, true);
    }

    public static void setDanmakuEnabled(boolean enabled) {
        PreferenceHelper.getInstance(BaseApp.appContext).putBoolean(KEY_DANMAKU_ENABLED, enabled);
    }

    /**
     * The switch as the stat events carry it: 1 = danmaku shown, 2 = hidden.
     */
    public static int getType() {
        return isDanmakuEnabled() ? 1 : 2;
    }
}
