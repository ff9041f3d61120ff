/*
 * Wraps SharedPreferences with one cached helper per store name, so every getInstance call for the
 * same name returns the same object. Reads pass the caller's default straight through, and each
 * put opens its own editor and applies it, so the new value reads back at once while the disk
 * write happens later.
 */
package com.dallevex.keke.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's one SharedPreferences store, shared by every screen and by the player; named stores
 * keep apart what one part holds for itself.
 */
public class PreferenceHelper {

    private static final String PREFS_NAME = "videozone_prefs";

    private static final Map<String, PreferenceHelper> instances = new HashMap<>();

    private final SharedPreferences prefs;

    private PreferenceHelper(Context context, String name) {
        // The helper is kept for the whole process in the static map, so it holds the application
        // context rather than the caller's, which may be an activity.
        prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance(Context context) {
        return getInstance(context, PREFS_NAME);
    }

    /**
     * A store of its own under name (e.g. the login account's).
     */
    public static synchronized PreferenceHelper getInstance(Context context, String name) {
        // Only the first call for a name builds the helper, and later contexts are ignored; the
        // method is synchronized so two threads cannot create two helpers for one name.
        PreferenceHelper helper = instances.get(name);
        if (helper == null) {
            helper = new PreferenceHelper(context, name);
            instances.put(name, helper);
        }
        return helper;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
