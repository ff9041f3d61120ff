/*
 * Click handler that forwards each click to sendDanmakuText on the test video activity it holds.
 */
package com.dallevex.videozone.module.test;

import android.view.View;

class PlayerActionWClickListener implements View.OnClickListener {

    final TestVideoAct activity;

    PlayerActionWClickListener(TestVideoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendDanmakuText();
    }
}
