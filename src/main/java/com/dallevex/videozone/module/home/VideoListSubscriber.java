package com.dallevex.videozone.module.home;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.videozone.zbean.home.HomeVideoEntryList;

/**
 * Delivers a video page to onVideoListLoaded.
 */
class VideoListSubscriber extends BaseSubscriber<HomeVideoEntryList> {

    final HomePresenter presenter;
    final int loadType;

    VideoListSubscriber(HomePresenter presenter, int loadType) {
        this.presenter = presenter;
        this.loadType = loadType;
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
    protected void onSuccess(HomeVideoEntryList t) {
        // loadType decides whether the videos go to showFollows or to showRecommends.
        presenter.onVideoListLoaded(t, loadType);
    }
}
