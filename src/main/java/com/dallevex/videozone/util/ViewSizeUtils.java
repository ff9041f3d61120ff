package com.dallevex.videozone.util;

import android.view.View;
import android.view.ViewGroup;

import com.dallevex.keke.common.utils.screen.ScreenUtils;

/**
 * Sizes a view to the aspect ratio of its content, e.g. a player to its video.
 */
public class ViewSizeUtils {

    /**
     * Keeps the view's width (the screen width before it is laid out) and sets its height so that
     * width : height is the given ratio. Sizes of 0 or less change nothing.
     */
    public static void resizeToRatio(View view, int width, int height) {
        if (view == null || width <= 0 || height <= 0) {
            return;
        }
        int viewWidth = view.getWidth() > 0 ? view.getWidth() : ScreenUtils.getScreenWidth(view.getContext());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        params.height = (int) ((long) viewWidth * height / width);
        view.setLayoutParams(params);
    }
}
