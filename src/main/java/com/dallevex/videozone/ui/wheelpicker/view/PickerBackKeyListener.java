package com.dallevex.videozone.ui.wheelpicker.view;

import android.view.KeyEvent;
import android.view.View;

/**
 * Handles Back while a picker shows: it closes the picker if the picker allows it, and never
 * reaches the screen below.
 */
class PickerBackKeyListener implements View.OnKeyListener {
    final BasePickerView picker;

    PickerBackKeyListener(BasePickerView picker) {
        this.picker = picker;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || !picker.isShowing()) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP && picker.isDismissible()) {
            picker.dismiss();
        }
        return true;
    }
}
