/*
 * Receives the result of the detail request that IntroPresenter.loadDetail starts. It stores the
 * detail on the presenter and pushes it and its related videos to the view, or shows the error
 * state on failure.
 */
package com.dallevex.videozone.module.vzdetail.intro;

import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.videozone.zbean.VideoDetail;
import com.dallevex.videozone.zbean.VideoRelateInfo;

import java.util.List;

class DetailCallback extends BaseSubscriber<VideoDetail> {

    final IntroPresenter presenter;

    DetailCallback(IntroPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(BaseException exception) {
        presenter.view.showError();
    }

    @Override
    protected void onSuccess(VideoDetail videoDetail) {
        presenter.detail = videoDetail;
        presenter.view.showContent();
        // A successful response that carries a null detail is treated as an error, after the
        // content state has already been shown.
        if (videoDetail != null) {
            presenter.view.showDetail(videoDetail);
            List<VideoRelateInfo> relateInfoList = videoDetail.getRelates();
            presenter.view.showRelates(relateInfoList);
        } else {
            presenter.view.showError();
        }
    }
}
