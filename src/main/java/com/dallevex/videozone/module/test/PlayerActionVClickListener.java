/*
 * Click handler that forwards each click to playLocalConcat on the test video activity it holds.
 */
package com.dallevex.videozone.module.test;

import android.view.View;

class PlayerActionVClickListener implements View.OnClickListener {

    final TestVideoAct activity;

    PlayerActionVClickListener(TestVideoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.playLocalConcat();
    }
}
