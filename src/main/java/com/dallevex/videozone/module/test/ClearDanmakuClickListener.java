/*
 * Clears every live danmaku from the test player's danmaku view when clicked, reaching it through
 * the player view's media controller.
 */
package com.dallevex.videozone.module.test;

import android.view.View;

class ClearDanmakuClickListener implements View.OnClickListener {

    final TestVideoAct activity;

    ClearDanmakuClickListener(TestVideoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.playerView.getMediaPlayerController().getDanmakuView().removeAllLiveDanmakus();
    }
}
