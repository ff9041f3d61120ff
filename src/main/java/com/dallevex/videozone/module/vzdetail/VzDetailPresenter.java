/*
 * Presenter that fetches video play info from VideoZoneApiClient and sends the answer to the view
 * through VideoDataCallback.
 */
package com.dallevex.videozone.module.vzdetail;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.videozone.biz.net.VideoZoneApiClient;

public class VzDetailPresenter extends BasePresenter<VzDetailPlayCallback> {

    private static final String TAG = "VzDetailPresenter";

    public VzDetailPresenter(VzDetailPlayCallback callback) {
        super(callback);
    }

    public void loadVideoData(long pageId, int objectType, String clarity) {
        Logger.info(TAG, "getVideoData  pageId:%d, objectType:%d, quality:%s", pageId, objectType, clarity);
        // The subscription is handed to addSubscription, and the same clarity goes to both the
        // request and the callback, which uses it to set the setPlayInfo flag.
        addSubscription(VideoZoneApiClient.getVideoPlayInfo(pageId, objectType, clarity)
                .subscribeWith(new VideoDataCallback(this, clarity)));
    }
}
