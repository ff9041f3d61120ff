/*
 * Callbacks through which the report flow tells the screen whether sending the report succeeded or
 * failed.
 */
package com.dallevex.videozone.module.report;

public interface ReportView {
    void onReportSuccess();

    void onReportFail();
}
