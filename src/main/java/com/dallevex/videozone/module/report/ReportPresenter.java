/*
 * Sends a ReportInfo through VideoZoneApiClient.reportExpose and routes the outcome through
 * ReportSubscriber back to the ReportView passed to the constructor.
 */
package com.dallevex.videozone.module.report;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.videozone.biz.net.VideoZoneApiClient;

public class ReportPresenter extends BasePresenter<ReportView> {


    public ReportPresenter(ReportView view) {
        super(view);
    }

    public void submitReport(ReportInfo info) {
        // The subscription is registered with the base presenter's addSubscription.
        addSubscription(VideoZoneApiClient.reportExpose(info).subscribeWith(new ReportSubscriber(this)));
    }
}
