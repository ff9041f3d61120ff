/*
 * Answers pull-to-refresh by reloading the tag list from page 1. TagListCallback then replaces the
 * rows and calls finishRefresh.
 */
package com.dallevex.videozone.module.bangumi.list2;

import android.support.annotation.NonNull;

class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    final BangumiListFragment fragment;

    RefreshListener(BangumiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        fragment.loadPage(0);
    }
}
