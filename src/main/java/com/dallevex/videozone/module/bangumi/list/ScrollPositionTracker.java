/*
 * Records how far down the list the user has scrolled, for the report sent when the fragment's
 * view is destroyed.
 */
package com.dallevex.videozone.module.bangumi.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ScrollPositionTracker extends RecyclerView.OnScrollListener {
    final BangumiListFragment fragment;

    ScrollPositionTracker(BangumiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Checks only once scrolling stops and rows exist. The cast relies on the
        // LinearLayoutManager set in initViews.
        if (RecyclerView.SCROLL_STATE_IDLE == newState && fragment.adapter.getItemCount() > 0) {
            //当不滑动时
            LinearLayoutManager layoutManager = (LinearLayoutManager) fragment.recyclerView.getLayoutManager();
            //获取最后一个可见的itemposition
            int lastItemPosition = layoutManager.findLastVisibleItemPosition();
            // Keeps only the maximum: scrolling to 9 and back to 4 leaves lastVisiblePosition at
            // 9.
            if (lastItemPosition > fragment.lastVisiblePosition) {
                fragment.lastVisiblePosition = lastItemPosition;
            }
        }

    }
}
