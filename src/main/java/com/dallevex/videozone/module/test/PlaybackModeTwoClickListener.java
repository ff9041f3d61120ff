/*
 * Click handler that calls onAddDanmaClick on the test video activity with the argument 2.
 */
package com.dallevex.videozone.module.test;

import android.view.View;

class PlaybackModeTwoClickListener implements View.OnClickListener {

    final TestVideoAct activity;

    PlaybackModeTwoClickListener(TestVideoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAddDanmaClick(2);
    }
}
