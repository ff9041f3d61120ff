/*
 * Handles taps on report reasons: flips the tapped reason's checked flag, redraws the list, and
 * lets ReportFragment recompute whether submit is enabled. Long presses are not consumed.
 */
package com.dallevex.videozone.module.report;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.common.ui.recyclerview.listener.OnItemClickListener;

class ReportItemListener implements OnItemClickListener {

    final ReportFragment fragment;

    ReportItemListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Ignores taps that arrive before the adapter exists or at a position past the item count,
        // so reasons.get is never given that index.
        if (fragment.reasonAdapter == null || position >= fragment.reasonAdapter.getItemCount()) return;
        ReportReason reportReason = fragment.reasons.get(position);
        if (reportReason.isChecked()) {
            reportReason.setChecked(false);
        } else {
            reportReason.setChecked(true);
        }
        // The full refresh redraws every row's check mark; the button update then sees the new
        // flag.
        fragment.reasonAdapter.notifyDataSetChanged();
        fragment.updateSubmitButton();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves the long press unhandled.
        return false;
    }
}
