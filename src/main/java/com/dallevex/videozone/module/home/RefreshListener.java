/*
 * Handles pull-to-refresh. It marks refreshing so the notice shows the new count, sets load type 1
 * so showFollows scrolls to row 0, and requests the next entry page without reset.
 */
package com.dallevex.videozone.module.home;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class RefreshListener implements OnRefreshListener {

    final HomeFragment fragment;

    RefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        fragment.refreshing = true;

        fragment.setLoadType(1);
        fragment.loadData(0, 1);
    }
}
