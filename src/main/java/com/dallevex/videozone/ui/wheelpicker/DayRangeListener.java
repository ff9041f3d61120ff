package com.dallevex.videozone.ui.wheelpicker;

import com.dallevex.videozone.ui.wheelpicker.lib.WheelView;

/**
 * A new year or month changes how many days the day wheel offers.
 */
class DayRangeListener implements WheelView.OnItemSelectedListener {
    final TimePickerView picker;

    DayRangeListener(TimePickerView picker) {
        this.picker = picker;
    }

    @Override
    public void onItemSelected(int index) {
        picker.updateDayRange();
    }
}
