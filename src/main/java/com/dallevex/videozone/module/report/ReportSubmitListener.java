/*
 * Forwards every click on the report submit button to ReportFragment.submitReport.
 */
package com.dallevex.videozone.module.report;

import android.view.View;

///only for [ReportFragment]
class ReportSubmitListener implements View.OnClickListener {

    final ReportFragment fragment;

    ReportSubmitListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitReport();
    }
}
