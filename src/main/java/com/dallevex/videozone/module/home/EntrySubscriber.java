package com.dallevex.videozone.module.home;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.videozone.module.home.cache.HomeEntryCache;
import com.dallevex.videozone.zbean.home.HomeEntryInfo;

/**
 * Delivers a network entry page to the presenter and caches it.
 */
class EntrySubscriber extends BaseSubscriber<HomeEntryInfo> {

    final HomePresenter presenter;
    final int loadType;
    final boolean refresh;

    EntrySubscriber(HomePresenter presenter, int loadType, boolean refresh) {
        this.presenter = presenter;
        this.loadType = loadType;
        this.refresh = refresh;
    }

    @Override
    protected void onFailure(BaseException e) {
        // showErrorState keeps an existing list and shows the full error page only when the list
        // is empty.
        // The page that failed is asked for again by the next load.
        presenter.page -= 1;
        presenter.view.showLoading();
        presenter.view.showErrorState();
        presenter.view.hideLoading();
    }

    @Override
    protected void onSuccess(HomeEntryInfo t) {
        // The page is displayed first and saved afterwards, so the next start can show it from the
        // cache.
        presenter.onEntryLoaded(t, loadType, refresh);
        HomeEntryCache.save(t);
    }
}
