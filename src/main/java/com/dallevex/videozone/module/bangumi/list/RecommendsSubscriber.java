/*
 * Turns the catalogue response into view state: error, empty, or the list of recommendations.
 */
package com.dallevex.videozone.module.bangumi.list;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.keke.common.utils.CollectionUtils;
import com.dallevex.videozone.zbean.bangumi.BangumiChnlList;

class RecommendsSubscriber extends BaseSubscriber<BangumiChnlList> {
    final BangumiListPresenter presenter;

    RecommendsSubscriber(BangumiListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(BaseException e) {
        presenter.view.showError();
    }

    @Override
    protected void onSuccess(BangumiChnlList response) {
        // showContent runs first on every success. A null response or an empty recommends list
        // then switches to the empty state, which shows the no_bangumi message.
        presenter.view.showContent();
        if (response == null || CollectionUtils.isEmpty(response.getRecommends())) {
            presenter.view.showEmpty();
        } else {
            ((BangumiListView) presenter.view).showList(response.getRecommends());
        }
    }
}
