/*
 * Converts dp to pixels by screen density, rounded; for example 10 dp at density 2.75 gives 27.5,
 * which rounds to 28.
 */
package com.dallevex.keke.common.utils;

import android.content.Context;

/**
 * dp to pixels.
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
