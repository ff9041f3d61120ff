/*
 * Drives the intro view. It sends the detail, like/collect and follow requests through
 * VideoZoneApiClient and subscribes a matching callback to each through addSubscription. Those
 * callbacks store the loaded detail in the detail field and call back into the view.
 */
package com.dallevex.videozone.module.vzdetail.intro;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.videozone.biz.net.VideoZoneApiClient;
import com.dallevex.videozone.zbean.VideoDetail;
import com.dallevex.videozone.zbean.VideoReqUser;
import com.dallevex.videozone.zbean.VideoUserInfo;

public class IntroPresenter extends BasePresenter<IntroView> {
    private static final String TAG = "VzDetailIntroPresenter";

    /**
     * Read by IntroFragment and written by DetailCallback; null until a detail load succeeds, and
     * until then the getters below return null.
     */
    VideoDetail detail;

    public IntroPresenter(IntroView view) {
        super(view);
    }

    public void loadDetail(long objectId, int objectType) {
        addSubscription(VideoZoneApiClient.getVideoDetail(objectId, objectType)
                .subscribeWith(new DetailCallback(this)));
    }

    public VideoDetail getDetail() {
        return detail;
    }

    public VideoReqUser getReqUser() {
        return detail != null ? detail.getReqUser() : null;
    }

    public VideoUserInfo getUser() {
        return detail != null ? detail.getUser() : null;
    }

    public void submitAction(long objectId, int objectType, String action) {
        addSubscription(VideoZoneApiClient.videoAction(objectId, objectType, action)
                .subscribeWith(new DiggCallback(this, action)));
    }

    public void updateRelation(long objectId, int relation) {
        addSubscription(VideoZoneApiClient.updateUserRelation(objectId, relation)
                .subscribeWith(new RepinCallback(this, relation)));
    }

}
