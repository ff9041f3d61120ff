/*
 * Fetches the user's subscribed bangumi through VideoZoneApiClient and lets BangumiCallback route
 * the result to the view. The subscription is handed to addSubscription from BasePresenter.
 */
package com.dallevex.videozone.module.mine.bangumi;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.videozone.biz.net.VideoZoneApiClient;

public class BangumiPresenter extends BasePresenter<MineBangumiView> {

    public BangumiPresenter(MineBangumiView mineBangumiView) {
        super(mineBangumiView);
    }


    public void loadData() {
        addSubscription(VideoZoneApiClient.getMineBangumi().subscribeWith(new BangumiCallback(this)));
    }
}
