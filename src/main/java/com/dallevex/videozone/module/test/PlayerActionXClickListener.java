/*
 * Click handler that forwards each click to toggleOrientation on the test video activity it holds.
 */
package com.dallevex.videozone.module.test;

import android.view.View;

class PlayerActionXClickListener implements View.OnClickListener {

    final TestVideoAct activity;

    PlayerActionXClickListener(TestVideoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleOrientation();
    }
}
