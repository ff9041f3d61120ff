/*
 * Click handler that forwards each click to showPlayerMenu on the test video activity it holds.
 */
package com.dallevex.videozone.module.test;

import android.view.View;

class PlayerActionYClickListener implements View.OnClickListener {

    final TestVideoAct activity;

    PlayerActionYClickListener(TestVideoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPlayerMenu();
    }
}
