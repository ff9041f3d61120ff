/*
 * Fetches a channel's recommendations and sends follow requests for BangumiListView. Results go to
 * the view through RecommendsSubscriber and FollowRequestCallback.
 */
package com.dallevex.videozone.module.bangumi.list;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.videozone.biz.net.VideoZoneApiClient;
import com.dallevex.videozone.util.follow.FollowHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class BangumiListPresenter extends BasePresenter<BangumiListView> {

    public BangumiListPresenter(BangumiListView view) {
        super(view);
    }

    public void loadRecommends(long chnlId) {
        // The response is delayed 200 ms and observed on the main thread, because the subscriber
        // touches views. addSubscription registers the stream with the base presenter.
        addSubscription(VideoZoneApiClient.getBangumiCatalogue(chnlId).delay(200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RecommendsSubscriber(this)));
    }

    public void followBangumi(int position, long id, int oty, int isFinish, String type) {
        FollowHttpUtils.sendFollowRequest(id, oty, type, isFinish, new FollowRequestCallback(this, type, position));
    }
}
