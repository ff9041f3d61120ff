/*
 * Turns the related-video response into two view updates: categories and videos. Every path ends
 * with exactly one showRelateVideos call, with null standing for none.
 */
package com.dallevex.videozone.module.bangumi.detail;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.videozone.zbean.bangumi.BangumiRelateVideo;
import com.dallevex.videozone.zbean.bangumi.BangumiRelateVideoList;

import java.util.List;

class RelateVideosSubscriber extends BaseSubscriber<BangumiRelateVideoList> {
    final BangumiPresenter presenter;

    RelateVideosSubscriber(BangumiPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(BaseException error) {
        // Categories are left untouched on failure; only the video list is cleared.
        presenter.view.showRelateVideos(null);
    }

    @Override
    protected void onSuccess(BangumiRelateVideoList bangumiRelateVideoList) {
        if (bangumiRelateVideoList != null) {
            List<String> categories = bangumiRelateVideoList.getCategorys();
            // Shown whenever the list object exists, even if the categories are null or empty.
            presenter.view.showCategories(categories);
            List<BangumiRelateVideo> relateVideos = bangumiRelateVideoList.getVideos();
            // An empty list becomes null. For example, a response with 3 categories and 0 videos
            // gives showCategories with 3 entries and then showRelateVideos(null).
            if (relateVideos != null && relateVideos.size() > 0) {
                presenter.view.showRelateVideos(relateVideos);
            } else {
                presenter.view.showRelateVideos(null);
            }
        } else {
            presenter.view.showRelateVideos(null);
        }
    }
}
