/*
 * Posted by setPlaySpeed 100 ms after a speed change. It seeks the danmaku view to the player's
 * current position, translated to danmaku time by PlaySpeedUtil, and pauses the view again if the
 * player was not playing.
 */
package com.dallevex.keke.mediaplayer.danmaku;

import com.dallevex.keke.mediaplayer.CMediaPlayerView;
import com.dallevex.keke.mediaplayer.util.PlaySpeedUtil;

import master.flame.danmaku.ui.widget.DanmakuView;

class SeekRunnable implements Runnable {
    final DanmakuHelper helper;
    final DanmakuView view;
    final CMediaPlayerView playerView;
    final boolean playing;

    SeekRunnable(DanmakuHelper danmakuHelper, DanmakuView danmakuView, CMediaPlayerView playerView, boolean playing) {
        this.helper = danmakuHelper;
        this.view = danmakuView;
        this.playerView = playerView;
        this.playing = playing;
    }

    @Override
    public void run() {
        // The position is read when this runs, not when it was posted.
        view.seekTo(PlaySpeedUtil.translatePlayPosition(playerView.getCurrentPosition()));
        if (!playing) {
            view.pause();
        }
    }
}
