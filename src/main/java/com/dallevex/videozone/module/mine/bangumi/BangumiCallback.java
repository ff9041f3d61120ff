/*
 * Receives the result of the subscribed-bangumi request for BangumiPresenter and passes it to the
 * presenter's view. A success fills both the ongoing and the finished lists, each given the same
 * start value; a failure shows the error state.
 */
package com.dallevex.videozone.module.mine.bangumi;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.videozone.zbean.bangumi.mine.MineBangumiList;

class BangumiCallback extends BaseSubscriber<MineBangumiList> {
    private final BangumiPresenter presenter;

    BangumiCallback(BangumiPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(BaseException baseException) {
        presenter.view.showError();
    }

    @Override
    protected void onSuccess(MineBangumiList mineBangumiList) {
        if (mineBangumiList != null) {
            presenter.view.showOngoing(mineBangumiList.getOnway(), mineBangumiList.getStart());
            presenter.view.showFinished(mineBangumiList.getFinish(), mineBangumiList.getStart());
        } else {
            presenter.view.showOngoing(null, 0);
            presenter.view.showFinished(null, 0);
        }

    }
}
