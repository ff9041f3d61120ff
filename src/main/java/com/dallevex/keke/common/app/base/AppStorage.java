package com.dallevex.keke.common.app.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import com.dallevex.keke.common.utils.FileUtils;

import java.io.File;

/**
 * App-wide settings and folders: app tag, debug and test flags, cache, image and log
 * dirs. Every dir path ends with a separator.
 */
public class AppStorage {
    private static final String PREFS_NAME = "app_storage";
    private static final String KEY_TEST_MODE = "test_mode";

    /**
     * True when the installed package is debuggable; set by init.
     */
    public static boolean DEBUG_BUILD;

    private static boolean testMode;
    private static String cacheDir;
    private static String imageDir;
    private static String logDir;

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        DEBUG_BUILD = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        testMode = prefs(app).getBoolean(KEY_TEST_MODE, false);
        File external = app.getExternalFilesDir(null);
        File base = external != null ? external : app.getFilesDir();
        cacheDir = ensureDir(app.getCacheDir());
        imageDir = ensureDir(new File(base, "image"));
        logDir = ensureDir(new File(base, "log"));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String ensureDir(File dir) {
        FileUtils.ensureDirectory(dir);
        return dir.getAbsolutePath() + File.separator;
    }

    public static boolean isDebug() {
        return DEBUG_BUILD || testMode;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    /**
     * Stored at once; URLs chosen at class load keep their value until the process restarts.
     */
    public static void setTestMode(boolean enable) {
        testMode = enable;
        prefs(BaseApp.appContext).edit().putBoolean(KEY_TEST_MODE, enable).apply();
    }

    public static boolean isTestEnv() {
        return testMode;
    }

    /**
     * The app's tag in the user agent: its package name.
     */
    public static String getAppTag() {
        return BaseApp.appContext.getPackageName();
    }

    public static String getCacheDir() {
        return cacheDir;
    }

    public static String getImageDir() {
        return imageDir;
    }

    public static String getLogDir() {
        return logDir;
    }
}
