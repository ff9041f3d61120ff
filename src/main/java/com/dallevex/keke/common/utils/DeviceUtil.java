package com.dallevex.keke.common.utils;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowInsets;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.prefs.PreferenceHelper;

import java.util.UUID;

/**
 * Facts about the device.
 */
public class DeviceUtil {

    private static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";

    private static String deviceId;

    /**
     * The system's ANDROID_ID; where there is none, a random id made once and kept in the prefs.
     */
    public static synchronized String getDeviceId() {
        if (deviceId == null) {
            String id = Settings.Secure.getString(BaseApp.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (StringUtils.isEmpty(id)) {
                PreferenceHelper prefs = PreferenceHelper.getInstance(BaseApp.appContext);
                id = prefs.getString(KEY_DEVICE_ID, "");
                if (StringUtils.isEmpty(id)) {
                    id = UUID.randomUUID().toString().replace("-", "");
                    prefs.putString(KEY_DEVICE_ID, id);
                }
            }
            deviceId = id;
        }
        return deviceId;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * True when the display has a cutout (Android 9 and later; the window must be attached).
     */
    public static boolean isNotchScreen(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < 28) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
