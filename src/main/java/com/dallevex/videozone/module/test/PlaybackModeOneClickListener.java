/*
 * Click handler that calls onAddDanmaClick on the test video activity with the argument 1.
 */
package com.dallevex.videozone.module.test;

import android.view.View;

class PlaybackModeOneClickListener implements View.OnClickListener {

    final TestVideoAct activity;

    PlaybackModeOneClickListener(TestVideoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAddDanmaClick(1);
    }
}
