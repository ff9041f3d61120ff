/*
 * Sends one fixed text danmaku through the test player's danmaku helper each time the view is
 * clicked.
 */
package com.dallevex.videozone.module.test;

import android.view.View;

class DanmakuTestClickListener implements View.OnClickListener {

    final TestVideoAct activity;

    DanmakuTestClickListener(TestVideoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.playerView.getDanmakuHelper().sendTextDanmaku("大哥大");
    }
}
