/*
 * Tracks whether the player is paused in the fragment's shared playerPaused flag, which
 * ScrollListener reads before moving the player.
 */
package com.dallevex.videozone.module.bangumi.detail;

import com.dallevex.keke.mediaplayer.callback.ControlListener;

class PlayerStateListener implements ControlListener {
    final BangumiDetailFragment fragment;

    PlayerStateListener(BangumiDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlay() {
        // Every event except onPause clears the flag, so seek and complete count as not paused.
        fragment.playerPaused = false;
    }

    @Override
    public void onPause() {
        fragment.playerPaused = true;
    }

    @Override
    public void onSeek() {
        fragment.playerPaused = false;
    }

    @Override
    public void onComplete() {
        fragment.playerPaused = false;
    }
}
