package com.dallevex.videozone.ui.wheelpicker.view;

/**
 * Takes the picker off the screen once its slide-out has run.
 */
class PickerRemoveTask implements Runnable {
    final BasePickerView picker;

    PickerRemoveTask(BasePickerView picker) {
        this.picker = picker;
    }

    @Override
    public void run() {
        picker.removeFromParent();
    }
}
