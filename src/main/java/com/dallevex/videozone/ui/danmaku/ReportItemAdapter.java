/*
 * List adapter for ReportReason rows, built on CommonAdapter with a row layout chosen by the
 * caller. convert writes nothing into the row, so each row shows its layout exactly as inflated.
 */
package com.dallevex.videozone.ui.danmaku;

import android.content.Context;

import com.dallevex.keke.common.ui.recyclerview.CommonAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.module.report.ReportReason;

import java.util.List;

public class ReportItemAdapter extends CommonAdapter<ReportReason> {
    public ReportItemAdapter(Context context, int layoutId, List<ReportReason> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ReportReason reportReason, int position) {
    }
}
