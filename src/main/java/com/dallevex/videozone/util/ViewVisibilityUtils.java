package com.dallevex.videozone.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Tells whether a view can be seen on the screen right now, e.g. for exposure reports.
 */
public class ViewVisibilityUtils {

    /**
     * True when the view and all its parents are shown and some part of it lies on the screen.
     */
    public static boolean isViewVisible(Context context, View view) {
        if (view == null || !view.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return rect.bottom > 0 && rect.top < metrics.heightPixels
                && rect.right > 0 && rect.left < metrics.widthPixels;
    }
}
