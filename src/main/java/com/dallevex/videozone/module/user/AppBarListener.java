/*
 * Passes app bar collapse changes to the owning user detail fragment. It records the latest state
 * on the fragment and shows the toolbar title only while the bar is fully collapsed.
 */
package com.dallevex.videozone.module.user;

import android.support.design.widget.AppBarLayout;

import com.dallevex.videozone.module.vzdetail.view.AppBarStateChangeEvent;

class AppBarListener extends AppBarStateChangeEvent {

    final UserDetailFragment fragment;

    AppBarListener(UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state, int scroll) {
        // Kept on the fragment as the most recent state reported.
        fragment.appBarState = state;
        if (state == AppBarStateChangeEvent.State.EXPANDED) {
            // 完全展开，隐藏标题
            fragment.setTitleVisible(false);
        } else if (state == AppBarStateChangeEvent.State.COLLAPSED) {
            // 完全收起，显示标题
            fragment.setTitleVisible(true);
        } else {
            // 半收起状态
            fragment.setTitleVisible(false);
        }
    }
}
