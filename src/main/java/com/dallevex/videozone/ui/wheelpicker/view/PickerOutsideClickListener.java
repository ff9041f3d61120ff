package com.dallevex.videozone.ui.wheelpicker.view;

import android.view.View;

/**
 * A tap on the dimmed area around the picker closes it.
 */
class PickerOutsideClickListener implements View.OnClickListener {
    final BasePickerView picker;

    PickerOutsideClickListener(BasePickerView picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.dismiss();
    }
}
