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
        // With no rows shown yet, a failure falls back to the cached entry, without asking the
        // network again. Otherwise (or with nothing cached) only the refresh stops.
        MBangumiEntry cached = presenter.getItems().size() <= 0 ? MBangumiCacheUtils.getCachedEntry() : null;
        if (cached != null) {
            presenter.handleResult(cached, 0);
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
