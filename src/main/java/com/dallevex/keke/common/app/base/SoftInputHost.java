package com.dallevex.keke.common.app.base;

import android.view.View;

/**
 * A page that can raise the soft keyboard for one of its views.
 */
public interface SoftInputHost {
    void showSoftInput(View view);
}
