package com.dallevex.keke.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar, navigation bar and full screen flags of an activity's window. A null activity is
 * ignored.
 */
public class SystemUiUtils {

    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity != null && Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Light mode draws the status bar icons dark, for light bar colours (Android 6 and later).
     */
    public static void setStatusBarLightMode(Activity activity, boolean light) {
        if (activity != null && Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    public static void hideStatusBar(Activity activity) {
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void showStatusBar(Activity activity) {
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void showNavigationBar(Activity activity) {
        if (activity != null) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    & ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
        }
    }

    /**
     * Full screen for the player: status and navigation bars hidden until swiped in.
     */
    public static void hideSystemUi(Activity activity) {
        if (activity != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
        }
    }

    public static void showSystemUi(Activity activity) {
        if (activity != null) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~IMMERSIVE_FLAGS);
        }
    }

    public static int getSystemUiVisibility(Activity activity) {
        return activity == null ? 0 : activity.getWindow().getDecorView().getSystemUiVisibility();
    }

    public static void restoreSystemUiVisibility(Activity activity, int visibility) {
        if (activity != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
        }
    }

    /**
     * Lays the content out under a status bar of black at the given alpha (0 = transparent) and
     * moves the view (a toolbar) down by the status bar's height.
     */
    public static void setTranslucentForView(Activity activity, int alpha, View view) {
        if (activity == null || Build.VERSION.SDK_INT < 21) {
            return;
        }
        setStatusBarColor(activity, Color.argb(alpha, 0, 0, 0));
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (view != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * The keyboard came up over the full screen player: the bars come back so the window can make
     * room for it.
     */
    public static void onSoftInputShown(Activity activity) {
        showSystemUi(activity);
    }

    /**
     * Hides the keyboard and returns to full screen.
     */
    public static void onSoftInputHidden(Activity activity) {
        if (activity != null) {
            KeyboardUtils.hideKeyboard(activity);
            hideSystemUi(activity);
        }
    }
}
