/*
 * Drives the detail screen's network work and routes each result back to the view. loadDetail and
 * loadRelateVideos each start a request and register its subscription with the base presenter;
 * their subscribers push the results into the view. toggleFollow goes through FollowHttpUtils with
 * a callback instead.
 */
package com.dallevex.videozone.module.bangumi.detail;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.videozone.biz.net.VideoZoneApiClient;
import com.dallevex.videozone.util.follow.FollowHttpUtils;

public class BangumiPresenter extends BasePresenter<BangumiView> {

    public BangumiPresenter(BangumiView view) {
        super(view);
    }

    public void loadDetail(long subjectId) {
        addSubscription(VideoZoneApiClient.getBangumiInfo(subjectId)
                .subscribeWith(new DetailSubscriber(this)));
    }

    /**
     * Asks for related videos with the fixed arguments 1 and 10 and a fixed category string.
     */
    public void loadRelateVideos(long subjectId) {
        addSubscription(VideoZoneApiClient.getBangumiRelateVideos(
                subjectId, 1, 10, "全部")
                .subscribeWith(new RelateVideosSubscriber(this)));
    }

    /**
     * toastNum goes both into the request and into FollowSubscriber as its action. The action
     * alone decides the follow state the view shows on success.
     */
    public void toggleFollow(long id, int objectType, final String toastNum, final int isFinish) {
        FollowHttpUtils.sendFollowRequest(id, objectType, toastNum, isFinish, new FollowSubscriber(this, toastNum));
    }

}
