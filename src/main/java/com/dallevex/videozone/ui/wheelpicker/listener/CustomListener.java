package com.dallevex.videozone.ui.wheelpicker.listener;

import android.view.View;

/**
 * Set up a picker's own layout: it receives the inflated view, which must then wire its buttons
 * itself.
 */
public interface CustomListener {
    void customLayout(View v);
}
