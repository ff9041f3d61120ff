/*
 * Forwards clicks on the report view's submit button to its package-private submitReport.
 */
package com.dallevex.keke.mediaplayer.report;

import android.view.View;

class ReportClickListener implements View.OnClickListener {
    final PlayerReportView reportView;

    ReportClickListener(PlayerReportView view) {
        reportView = view;
    }

    @Override
    public void onClick(View view) {
        reportView.submitReport();
    }
}
