/*
 * Handles the add-danmaku button by calling the test video screen's onAddDanmaClick with type 0.
 */
package com.dallevex.videozone.module.test;

import android.view.View;

class AddDanmaClickListener implements View.OnClickListener {

    final TestVideoAct activity;

    AddDanmaClickListener(TestVideoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAddDanmaClick(0);
    }
}
