/*
 * Routes one related-video response to the view, choosing by requestType whether it replaces the
 * list (0) or extends it (any other value). Every outcome first calls the view's finishLoadMore
 * and then ends in a list change, a status row or a stopped load-more spinner.
 */
package com.dallevex.videozone.module.bangumi.around;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.videozone.zbean.bangumi.BangumiRelateVideo;
import com.dallevex.videozone.zbean.bangumi.BangumiRelateVideoList;

import java.util.List;

class RelateVideoCallback extends BaseSubscriber<BangumiRelateVideoList> {

    final BangumiAroundPresenter presenter;
    final int requestType;

    RelateVideoCallback(BangumiAroundPresenter presenter, int requestType) {
        this.presenter = presenter;
        this.requestType = requestType;
    }

    @Override
    protected void onFailure(BaseException e) {
        presenter.view.finishLoadMore();
        // Only a failed reload replaces the list with the error row; a failed load-more keeps the
        // videos already listed.
        if (requestType == 0) {
            presenter.view.showError();
        } else {
            // the page that failed is asked again by the next load-more
            presenter.pageNum--;
        }
        // Called on both failure kinds so the footer spinner does not keep running.
        presenter.view.stopLoadMore();
    }

    @Override
    protected void onSuccess(BangumiRelateVideoList result) {
        presenter.view.finishLoadMore();
        if (null != result) {
            List<BangumiRelateVideo> videos = result.getVideos();
            // Null or empty videos count as an empty page: a reload shows the empty row, a
            // load-more just stops the spinner.
            if (null != videos && videos.size() > 0) {
                if (requestType == 0) {
                    presenter.view.showVideos(videos, result.getCategorys());
                } else {
                    presenter.view.appendVideos(videos);
                    presenter.view.stopLoadMore();
                }
            } else {
                if (requestType == 0) {
                    presenter.view.showEmpty();
                } else {
                    presenter.view.stopLoadMore();
                }
            }
            // Only a non-null result updates hasMore; a null result leaves the previous value for
            // RefreshListener to read.
            presenter.view.setHasMore(result.isHasMore());
        } else {
            if (requestType == 0) {
                presenter.view.showEmpty();
            } else {
                presenter.view.stopLoadMore();
            }
        }
    }
}
