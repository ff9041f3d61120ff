package com.dallevex.keke.common.ui.switchview.core;

import android.content.Context;
import android.view.View;

/**
 * Changes a state view (texts, click handlers) after it is created.
 */
public interface ViewTransport {

    void apply(Context context, View view);
}
