/*
 * Reacts to player state codes 3 and 4 and ignores every other code. On 3, and only while the app
 * bar is expanded, it locks app bar scrolling and hides the toolbar, the top shadow and, in
 * portrait outside full screen, the status bar. On 4 it undoes all of these without checking the
 * app bar state.
 */
package com.dallevex.videozone.module.vzdetail;

import android.view.View;

import com.dallevex.keke.common.utils.SystemUiUtils;
import com.dallevex.keke.common.utils.screen.ScreenUtils;
import com.dallevex.keke.mediaplayer.callback.StateListener;
import com.dallevex.videozone.module.vzdetail.view.AppBarStateChangeEvent;

class PlayerStateListener implements StateListener {

    final VzDetailFragment fragment;

    PlayerStateListener(VzDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(int state) {
        if (state == 3) {
            // appBarState is written by AppBarStateListener; if the bar is collapsed or mid-scroll
            // when code 3 arrives, nothing changes.
            if (fragment.appBarState == AppBarStateChangeEvent.State.EXPANDED) {
                fragment.disableAppBarScroll();
                if (fragment.isPortrait() && !ScreenUtils.isFullScreen(fragment._mActivity)) {
                    SystemUiUtils.hideStatusBar(fragment._mActivity);
                }
                if (fragment.toolbarContent != null) {
                    fragment.toolbarContent.setVisibility(View.INVISIBLE);
                    fragment.detailTopShadow.setVisibility(View.INVISIBLE);
                }
            }
        } else if (state == 4) {
            // Scrolling is turned back on first, whatever state the app bar is in.
            fragment.enableAppBarScroll();
            if (fragment.isPortrait() && !ScreenUtils.isFullScreen(fragment._mActivity)) {
                SystemUiUtils.showStatusBar(fragment._mActivity);
            }
            if (fragment.toolbarContent != null) {
                fragment.toolbarContent.setVisibility(View.VISIBLE);
                fragment.detailTopShadow.setVisibility(View.VISIBLE);
            }
        }
    }
}
