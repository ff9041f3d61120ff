/*
 * Connects the bangumi page's pull-to-refresh gesture to its presenter, requesting a load with
 * arguments 0 and 1 each time the user pulls.
 */
package com.dallevex.videozone.module.mbangumi;

import android.support.annotation.NonNull;

class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    final BangumiFragment fragment;

    RefreshListener(BangumiFragment bgiPage) {
        this.fragment = bgiPage;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {

        ((MBangumiPresenter) fragment.getPresenter()).loadData(0, 1);
    }
}
