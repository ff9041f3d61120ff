/*
 * Posted by setPlaySpeed 150 ms after a speed change; pauses the danmaku view if the player was
 * not playing at that moment, and otherwise does nothing.
 */
package com.dallevex.keke.mediaplayer.danmaku;

import master.flame.danmaku.ui.widget.DanmakuView;

class PauseRunnable implements Runnable {
    final boolean playing;
    final DanmakuView danmakuView;
    final DanmakuHelper helper;

    PauseRunnable(DanmakuHelper danmakuHelper, boolean playing, DanmakuView danmakuView) {
        this.helper = danmakuHelper;
        this.playing = playing;
        this.danmakuView = danmakuView;
    }

    @Override
    public void run() {
        if (!playing) {
            danmakuView.pause();
        }
    }
}
