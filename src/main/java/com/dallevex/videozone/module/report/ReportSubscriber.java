/*
 * Turns the outcome of the report request into ReportView callbacks through the presenter's view.
 * Success calls onReportSuccess and ignores the response object; a BaseException failure calls
 * onReportFail.
 */
package com.dallevex.videozone.module.report;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;

///only for [ReportPresenter]
class ReportSubscriber extends BaseSubscriber<Object> {

    final ReportPresenter presenter;

    ReportSubscriber(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(BaseException e) {
        presenter.view.onReportFail();
    }

    @Override
    protected void onSuccess(Object o) {
        presenter.view.onReportSuccess();
    }
}
