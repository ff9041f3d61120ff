/*
 * Top bar callbacks for the test player: back and share do nothing and return false, while more
 * hides the media controls, then shows the player menu and returns true.
 */
package com.dallevex.videozone.module.test;

import android.view.View;

import com.dallevex.keke.mediaplayer.widget.top.TopWidgetView;

class PlayerWidgetListener implements TopWidgetView.TopWidgetListener {

    final TestVideoAct activity;

    PlayerWidgetListener(TestVideoAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onBackClick(View view) {
        return false;
    }

    @Override
    public boolean onShareClick(View view) {
        return false;
    }

    @Override
    public boolean onMoreClick(View view) {
        activity.playerView.getMediaPlayerController().hideControls();
        // The controls are hidden first, so they do not stay shown under the menu.
        activity.showPlayerMenu();
        return true;
    }
}
