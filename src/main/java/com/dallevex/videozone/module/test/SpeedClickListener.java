/*
 * Handles the speed button by having the test video screen read the typed speed and apply it.
 */
package com.dallevex.videozone.module.test;

import android.view.View;

class SpeedClickListener implements View.OnClickListener {

    final TestVideoAct activity;

    SpeedClickListener(TestVideoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applySpeed();
    }
}
