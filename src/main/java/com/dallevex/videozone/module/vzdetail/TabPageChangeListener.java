/*
 * Shows the comment input bar at the bottom only while the pager is on position 1 and hides it
 * with GONE on every other page, so it takes no layout space there.
 */
package com.dallevex.videozone.module.vzdetail;

import android.support.v4.view.ViewPager;
import android.view.View;

class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final VzDetailFragment fragment;

    TabPageChangeListener(VzDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            fragment.commentBottomLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.commentBottomLayout.setVisibility(View.GONE);
        }
    }
}
