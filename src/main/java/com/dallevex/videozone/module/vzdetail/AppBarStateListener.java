/*
 * Mirrors the collapsing app bar's state into the fragment and toggles the toolbar title so it
 * shows only while the bar is fully collapsed; the expanded and in-between states both hide it.
 */
package com.dallevex.videozone.module.vzdetail;

import android.support.design.widget.AppBarLayout;

import com.dallevex.videozone.module.vzdetail.view.AppBarStateChangeEvent;

class AppBarStateListener extends AppBarStateChangeEvent {

    final VzDetailFragment fragment;

    AppBarStateListener(VzDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
        // Stored before the title changes so that PlayerStateListener, which reads appBarState,
        // sees the latest state.
        fragment.appBarState = state;
        if (state == State.EXPANDED) {
            fragment.setToolbarTitleVisible(false);
        } else if (state == State.COLLAPSED) {
            fragment.setToolbarTitleVisible(true);
        } else {
            fragment.setToolbarTitleVisible(false);
        }
    }
}
