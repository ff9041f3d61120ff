/*
 * Starts the staff request for a subject and routes its result to StaffCallback. The subscription
 * is handed to addSubscription on the base presenter.
 */
package com.dallevex.videozone.module.bangumi.staff;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.videozone.biz.net.VideoZoneApiClient;

/**
 * bangumi staff presenter
 */
public class StaffPresenter extends BasePresenter<StaffView> {
    public StaffPresenter(StaffView iView) {
        super(iView);
    }

    public void loadStaff(long subjectId) {
        addSubscription(VideoZoneApiClient.getBangumiStaff(subjectId)
                .subscribeWith(new StaffCallback(this)));
    }
}
