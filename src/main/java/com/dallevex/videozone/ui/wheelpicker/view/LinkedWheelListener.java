package com.dallevex.videozone.ui.wheelpicker.view;

import com.dallevex.videozone.ui.wheelpicker.lib.WheelView;

/**
 * A choice on the first (level 1) or second (level 2) linked wheel refills the wheels below it.
 */
class LinkedWheelListener implements WheelView.OnItemSelectedListener {
    final WheelOptions<?> options;
    final int level;

    LinkedWheelListener(WheelOptions<?> options, int level) {
        this.options = options;
        this.level = level;
    }

    @Override
    public void onItemSelected(int index) {
        if (level == 1) {
            options.refillSecond(index);
        } else {
            options.refillThird(index);
        }
    }
}
