/*
 * Anything but landscape, including an undefined or square configuration, counts as portrait.
 */
package com.dallevex.keke.common.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen orientation.
 */
public class OrientationUtils {

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
