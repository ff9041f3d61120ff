package com.dallevex.keke.common.app.ui.toolbar;

import android.view.View;

/**
 * What a page tells its IToolbar: title, which parts show, icons (0 keeps the toolbar's own), and
 * the back and right button clicks.
 */
public interface ToolbarDelegate {

    String getToolbarTitle();

    boolean isToolbarVisible();

    boolean isBackVisible();

    int getBackIconResId();

    int getRightIconResId();

    boolean isLineVisible();

    void onBackClick();

    void onRightClick(View view);
}
