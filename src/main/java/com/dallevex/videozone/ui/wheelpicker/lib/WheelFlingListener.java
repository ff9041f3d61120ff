package com.dallevex.videozone.ui.wheelpicker.lib;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a fling on the wheel into a fling of its items.
 */
class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    final WheelView wheel;

    WheelFlingListener(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheel.fling(velocityY);
        return true;
    }
}
