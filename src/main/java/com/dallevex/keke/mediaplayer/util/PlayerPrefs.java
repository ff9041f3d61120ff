/*
 * Persists player preferences: three danmaku visibility flags in PreferenceHelper and per-video
 * resume positions in the DiskCache named by POSITION_CACHE. The flags are stored as "hidden", so
 * the isXxxShown readers negate them and a key never set reads as shown. Positions are stored as
 * decimal strings under a "vid_kid" key. Every position method goes through buildPositionKey and
 * skips the cache when that key is empty.
 */
package com.dallevex.keke.mediaplayer.util;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.cache.DiskCache;
import com.dallevex.keke.common.prefs.PreferenceHelper;
import com.dallevex.keke.common.utils.StringUtils;

import java.util.Locale;

public class PlayerPrefs {
    public static final String DANMAKU_TOP_KEY = "KEY_DANMAKU_TOP";
    public static final String DANMAKU_SCROLL_KEY = "KEY_DANMAKU_SCROLL";
    public static final String DANMAKU_BOTTOM_KEY = "KEY_DANMAKU_BOTTOM";

    private static final String POSITION_CACHE = "VzPlayerPosition";

    public static void setDanmakuTopHidden(boolean hidden) {
        PreferenceHelper.getInstance(BaseApp.appContext)
                .putBoolean(DANMAKU_TOP_KEY, hidden);
    }

    public static void setDanmakuScrollHidden(boolean hidden) {
        PreferenceHelper.getInstance(BaseApp.appContext)
                .putBoolean(DANMAKU_SCROLL_KEY, hidden);
    }

    public static void setDanmakuBottomHidden(boolean hidden) {
        PreferenceHelper.getInstance(BaseApp.appContext)
                .putBoolean(DANMAKU_BOTTOM_KEY, hidden);
    }

    public static boolean isDanmakuTopShown() {
        return !PreferenceHelper.getInstance(BaseApp.appContext)
                .getBoolean(DANMAKU_TOP_KEY, false);
    }

    public static boolean isDanmakuScrollShown() {
        return !PreferenceHelper.getInstance(BaseApp.appContext)
                .getBoolean(DANMAKU_SCROLL_KEY, false);
    }

    public static boolean isDanmakuBottomShown() {
        return !PreferenceHelper.getInstance(BaseApp.appContext)
                .getBoolean(DANMAKU_BOTTOM_KEY, false);
    }

    public static void savePosition(long vid, long kid, long position) {
        String key = buildPositionKey(vid, kid);
        if (!StringUtils.isEmpty(key)) {
            // The third argument is 60*60*24*5 = 432000, which is five days counted in seconds.
            getPositionCache().put(key, String.format(Locale.getDefault(), "%d", position), 60 * 60 * 24 * 5);
        }
    }

    /**
     * Returns -1 when the key is empty or nothing is cached for it; otherwise the stored string is
     * parsed by StringUtils.parseLong.
     */
    public static long getPosition(long vid, long kid) {
        long position = -1;
        String value;
        String key = buildPositionKey(vid, kid);
        if (!StringUtils.isEmpty(key)) {
            value = getPositionCache().getAsString(key);
            if (!StringUtils.isEmpty(value)) {
                position = StringUtils.parseLong(value);
            }
        }

        return position;
    }

    public static void clearPosition(long vid, long kid) {
        String key = buildPositionKey(vid, kid);
        if (!StringUtils.isEmpty(key)) {
            getPositionCache().remove(key);
        }
    }

    /**
     * For example, vid 12 and kid 0 give "12_0". When both ids are zero or negative the key is
     * empty, and the callers then leave the cache alone.
     */
    private static String buildPositionKey(long vid, long kid) {
        String key = "";
        if (vid > 0 || kid > 0) {
            key = String.format(Locale.getDefault(), "%d_%d", vid, kid);
        }
        return key;
    }

    private static DiskCache getPositionCache() {
        return DiskCache.getInstance(POSITION_CACHE);
    }
}
