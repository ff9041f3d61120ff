package com.dallevex.videozone.module.bangumi.list2;

import android.support.annotation.NonNull;

class LoadMoreListener implements com.scwang.smartrefresh.layout.b.b {

    final BangumiListFragment fragment;

    LoadMoreListener(BangumiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.i refreshlayout) {
        // Only asks for the next page while the last response said more exist; otherwise no
        // request is sent.
        if(fragment.hasMore) {
            fragment.loadPage(1);
        } else {
            refreshlayout.n();
        }
    }
}
