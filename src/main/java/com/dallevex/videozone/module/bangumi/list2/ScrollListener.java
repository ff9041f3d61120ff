/*
 * Tracks the furthest row the list has come to rest on, for the report sent when the fragment's
 * view is destroyed.
 */
package com.dallevex.videozone.module.bangumi.list2;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ScrollListener extends RecyclerView.OnScrollListener {

    final BangumiListFragment fragment;

    ScrollListener(BangumiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 0 is RecyclerView's idle state, so positions are only sampled when scrolling stops. The
        // stored value only ever grows.
        if (newState == 0) {
            if (fragment.adapter.getItemCount() > 0) {
                int last = ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (last > fragment.maxVisiblePosition) {
                    fragment.maxVisiblePosition = last;
                }
            }
        }
    }

}
