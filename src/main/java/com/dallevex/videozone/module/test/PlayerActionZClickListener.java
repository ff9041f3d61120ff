/*
 * Click handler that forwards each click to pickLocalVideo on the test video activity it holds.
 */
package com.dallevex.videozone.module.test;

import android.view.View;

class PlayerActionZClickListener implements View.OnClickListener {

    final TestVideoAct activity;

    PlayerActionZClickListener(TestVideoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickLocalVideo();
    }
}
