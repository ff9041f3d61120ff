/*
 * Toggles the video root layout against playback start and stop, and reports each new source URL.
 */
package com.dallevex.videozone.module.bangumi.detail;

import android.view.View;

import com.dallevex.keke.mediaplayer.callback.PlaybackListener;
import com.dallevex.videozone.util.follow.FollowHttpUtils;

class PlayerViewListener implements PlaybackListener {
    final BangumiDetailFragment fragment;

    PlayerViewListener(BangumiDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // The null check covers callbacks that arrive when the layout is not set.
        if (fragment.videoRootLayout != null) {
            fragment.videoRootLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        if (fragment.videoRootLayout != null) {
            fragment.videoRootLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSourceChanged(String url) {
        FollowHttpUtils.reportAction(url);
    }
}
