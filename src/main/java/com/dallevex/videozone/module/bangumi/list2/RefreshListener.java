package com.dallevex.videozone.module.bangumi.list2;

import android.support.annotation.NonNull;

/**
 * Pull-to-refresh always reloads from page 1 and resets the presenter's paging.
 */
class RefreshListener implements com.scwang.smartrefresh.layout.b.d {

    final BangumiListFragment fragment;

    RefreshListener(BangumiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a_(@NonNull com.scwang.smartrefresh.layout.a.i refreshLayout) {
        fragment.loadPage(0);
    }
}
