package com.dallevex.videozone.module.home;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.b.d;

/**
 * Handler for pull-to-refresh.
 */
class RefreshListener implements d {

    final HomeFragment fragment;

    RefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a_(@NonNull i refreshLayout) {
        // Makes showFollows report the entry count in the notice.
        fragment.refreshing = true;

        // Type 1 makes showFollows scroll to the top. loadData(0, 1) then advances the entry page.
        fragment.setLoadType(1);
        fragment.loadData(0, 1);
    }
}
