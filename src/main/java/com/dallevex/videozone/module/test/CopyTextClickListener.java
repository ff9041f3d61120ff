/*
 * Reads the player URL from the test activity, fills video info for that path, then plays it.
 */
package com.dallevex.videozone.module.test;

import android.text.TextUtils;
import android.view.View;

import com.dallevex.videozone.util.LocalVideoUtils;

class CopyTextClickListener implements View.OnClickListener {

    final TestVideoAct activity;

    CopyTextClickListener(TestVideoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String playUrl = activity.getPlayerUrl();
        LocalVideoUtils.fillVideoInfoFromPath(activity, playUrl, null);
        // Playback is skipped for a null or empty URL, but the info fill above has already run.
        if (!TextUtils.isEmpty(playUrl)) {
            activity.playUrl(playUrl);
        }
    }
}
