/*
 * Playback callbacks that hide the toolbar and top shadow while the video plays and show them
 * again when it stops. The status bar is hidden or shown as well, but only in portrait mode
 * outside full screen. Source changes are reported through FollowHttpUtils.
 */
package com.dallevex.videozone.module.vzdetail;

import android.view.View;

import com.dallevex.keke.common.utils.SystemUiUtils;
import com.dallevex.keke.common.utils.screen.ScreenUtils;
import com.dallevex.keke.mediaplayer.callback.PlaybackListener;
import com.dallevex.videozone.util.follow.FollowHttpUtils;

class PlayerControlListener implements PlaybackListener {

    final VzDetailFragment fragment;

    PlayerControlListener(VzDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        if (fragment.toolbarContent != null && fragment.playerView != null) {
            // Nothing changes unless the player reports that it is playing at the time of the
            // call.
            if (!fragment.playerView.isPlaying()) {
                return;
            }
            if (fragment.isPortrait() && !ScreenUtils.isFullScreen(fragment._mActivity)) {
                SystemUiUtils.hideStatusBar(fragment._mActivity);
            }
            fragment.toolbarContent.setVisibility(View.INVISIBLE);
            fragment.detailTopShadow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStop() {
        if (fragment.isPortrait() && !ScreenUtils.isFullScreen(fragment._mActivity)) {
            SystemUiUtils.showStatusBar(fragment._mActivity);
        }
        // Unlike onStart, onStop toggles the status bar even when toolbarContent or playerView is
        // null; detailTopShadow is expected to be non-null whenever toolbarContent is.
        if (fragment.toolbarContent != null) {
            fragment.toolbarContent.setVisibility(View.VISIBLE);
            fragment.detailTopShadow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSourceChanged(String source) {
        FollowHttpUtils.reportAction(source);
    }
}
