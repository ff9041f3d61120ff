/*
 * Reads and writes the activity window's screen brightness, doing nothing when the activity,
 * window or attributes are null.
 */
package com.dallevex.keke.mediaplayer.util;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.dallevex.keke.common.log.Logger;

public class BrightnessUtil {

    private static final String TAG = "playerTouch";

    /**
     * Returns 0 when the activity, window or attributes are missing, otherwise the raw window
     * value, which is negative when the window follows the system setting.
     */
    public static float getBrightness(@Nullable Activity activity) {
        if (activity == null
                || activity.getWindow() == null
                || activity.getWindow().getAttributes() == null) {
            return 0;
        }
        return activity.getWindow().getAttributes().screenBrightness;
    }


    public static void setBrightness(@Nullable Activity activity, float brightness) {
        if (activity == null
                || activity.getWindow() == null
                || activity.getWindow().getAttributes() == null) {
            return;
        }

        // Clamps into 0..1, so 1.3 becomes 1 and -0.2 becomes 0.
        brightness = brightness < 0 ? 0 : brightness;
        brightness = brightness > 1 ? 1 : brightness;

        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.screenBrightness = brightness;
        Logger.info(TAG, "screenBrightness = " + brightness);
        activity.getWindow().setAttributes(layoutParams);
    }
}
