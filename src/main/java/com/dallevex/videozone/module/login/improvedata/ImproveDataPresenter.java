/*
 * Sends the completed profile (gender, birthday, nickname and head picture) to
 * VideoZoneApiClient.updateUserInfo and routes the response to ImproveDataSubscriber.
 */
package com.dallevex.videozone.module.login.improvedata;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.videozone.biz.net.VideoZoneApiClient;

public class ImproveDataPresenter extends BasePresenter<ImproveDataView>
{

    public ImproveDataPresenter(ImproveDataView improveDataView)
    {
        super(improveDataView);
    }

    public void submitImproveData(int gender, int birthday, String nickName, String headPic)
    {
        // The subscription is handed to addSubscription, and the subscriber reports back through
        // this presenter's view.
        addSubscription(VideoZoneApiClient.updateUserInfo(gender, birthday, nickName, headPic).subscribeWith(new ImproveDataSubscriber(this)));
    }
}
