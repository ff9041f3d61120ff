package com.dallevex.videozone.module.mbangumi;

import android.support.annotation.NonNull;

/**
 * Installed on the fragment's refresh layout in initListener. Each callback reloads with
 * loadData(0, 1), the same call the other refresh paths use.
 */
class RefreshListener implements com.scwang.smartrefresh.layout.b.d {

    final BangumiFragment fragment;

    RefreshListener(BangumiFragment bgiPage) {
        this.fragment = bgiPage;
    }

    @Override
    public void a_(@NonNull com.scwang.smartrefresh.layout.a.i refreshLayout) {

        ((MBangumiPresenter) fragment.getPresenter()).loadData(0, 1);
    }
}
