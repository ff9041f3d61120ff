/*
 * Tracks which page of related videos to request and sends each request with a callback that
 * reports back to the view.
 */
package com.dallevex.videozone.module.bangumi.around;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.videozone.biz.net.VideoZoneApiClient;

public class BangumiAroundPresenter extends BasePresenter<BangumiAroundView> {

    int pageNum = 1;

    public BangumiAroundPresenter(BangumiAroundView view) {
        super(view);
    }

    public void loadData(int requestType, long subjectId, String tag) {
        // Reload resets to page 1; otherwise the cursor advances, e.g. 1, then 2 and 3 for two
        // load-mores, stepped back by the callback if one fails.
        if (requestType == 0) {
            pageNum = 1;
        } else {
            pageNum++;
        }

        addSubscription(VideoZoneApiClient
                .getBangumiRelateVideos(subjectId, pageNum, 10, tag)
                .subscribeWith(new RelateVideoCallback(this, requestType)));
    }
}
