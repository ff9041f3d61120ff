/*
 * Condition handed to the test player's setOnPlayerViewClick; every isAvailable call writes a log
 * line and returns false.
 */
package com.dallevex.videozone.module.test;

import android.util.Log;

import com.dallevex.keke.mediaplayer.PlaybackCondition;

class PlayerViewClickListener implements PlaybackCondition {

    final TestVideoAct activity;

    PlayerViewClickListener(TestVideoAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean isAvailable() {
        Log.i("DebugAct", "onClick: setOnPlayerViewClick ");
        return false;
    }
}
