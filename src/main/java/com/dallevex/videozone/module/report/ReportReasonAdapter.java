/*
 * Binds each ReportReason to a CheckedTextView in the item layout, copying its checked flag and
 * its text.
 */
package com.dallevex.videozone.module.report;

import android.content.Context;
import android.widget.CheckedTextView;

import com.dallevex.keke.common.ui.recyclerview.CommonAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;

import java.util.List;

public class ReportReasonAdapter extends CommonAdapter<ReportReason> {

    public ReportReasonAdapter(Context context, int itemLayoutId, List<ReportReason> datas) {
        super(context, itemLayoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ReportReason item, int position) {
        // The item layout must contain report_reason_tv; ReportFragment passes item_report.
        CheckedTextView tv = (CheckedTextView) holder.getView(R.id.report_reason_tv);
        // Both branches set the state explicitly because rows are recycled, and a reused view
        // would otherwise keep the previous item's check mark.
        if (item.isChecked()) {
            tv.setChecked(true);
        } else {
            tv.setChecked(false);
        }
        tv.setText(item.getText());
    }
}
