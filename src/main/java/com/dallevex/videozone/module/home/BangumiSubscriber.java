/*
 * Receives the bangumi-items reply that HomePresenter.reload asks for and hands a non-null result
 * to onBangumiLoaded, which rebuilds the list header. Failures are dropped, so the current list
 * stays as it was.
 */
package com.dallevex.videozone.module.home;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.videozone.zbean.home.HomeBangumiItemEntry;

class BangumiSubscriber extends BaseSubscriber<HomeBangumiItemEntry> {

    final HomePresenter presenter;

    BangumiSubscriber(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(BaseException e) {
    }

    @Override
    protected void onSuccess(HomeBangumiItemEntry t) {
        if (t != null) {
            presenter.onBangumiLoaded(t);
        }
    }
}
