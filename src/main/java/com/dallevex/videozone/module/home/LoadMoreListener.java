package com.dallevex.videozone.module.home;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.b.b;

/**
 * Load-more handler that only requests data when the last page said more exist.
 */
class LoadMoreListener implements b {

    final HomeFragment fragment;

    LoadMoreListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(@NonNull i refreshLayout) {
        if (fragment.loadMoreEnabled) {
            // Type 1 requests the next video page.
            fragment.loadData(1, 1);
        } else {
            refreshLayout.n();
        }
    }
}
