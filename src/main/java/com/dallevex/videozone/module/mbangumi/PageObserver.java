package com.dallevex.videozone.module.mbangumi;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.videozone.zbean.mbangumi.MBangumiEntry;

/**
 * Receives the network result for one page.
 */
class PageObserver extends BaseSubscriber<MBangumiEntry> {

    final MBangumiPresenter presenter;
    final int page;

    PageObserver(MBangumiPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    protected void onFailure(BaseException e) {
        // With no rows shown yet, a failure falls back to the cached entry. Otherwise the current
        // rows stay and only the refresh stops.
        if (presenter.getItems().size() <= 0) {
            presenter.fetchAll();
        } else {
            presenter.view.finishRefresh();
        }
    }

    @Override
    protected void onSuccess(MBangumiEntry entry) {
        // The entry is shown before it is cached.
        presenter.handleResult(entry, page);
        MBangumiCacheUtils.cacheEntry(entry);
    }
}
