package com.dallevex.videozone.module.bangumi.around;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.i;

class RefreshListener implements com.scwang.smartrefresh.layout.b.b {

    final BangumiAroundFragment fragment;

    RefreshListener(BangumiAroundFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Asks for the next page only while the last response reported more. Otherwise no request is
     * made.
     */
    @Override
    public void a(@NonNull i refreshLayout) {
        if (fragment.hasMore) {
            fragment.loadPage(1);
        } else {
            refreshLayout.n();
        }
    }
}
