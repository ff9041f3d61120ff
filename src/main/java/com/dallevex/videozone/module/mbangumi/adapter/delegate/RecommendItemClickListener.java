/*
 * Opens the bangumi page for a tapped entry in a channel's horizontal list, using the entry's
 * season id and type. The delegate's context must be an Activity.
 */
package com.dallevex.videozone.module.mbangumi.adapter.delegate;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.common.ui.recyclerview.listener.OnItemClickListener;
import com.dallevex.videozone.module.mbangumi.adapter.bgi.BgiRecommendAdapter;
import com.dallevex.videozone.util.ActivityUtil;
import com.dallevex.videozone.zbean.mbangumi.MBangumiBgiInfo;

class RecommendItemClickListener implements OnItemClickListener {

    final BgiRecommendAdapter adapter;
    final RecommendDelegate delegate;

    RecommendItemClickListener(RecommendDelegate delegate, BgiRecommendAdapter adapter) {
        this.delegate = delegate;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
        // Reads the entry from the adapter at click time, so a tap reflects the data set by the
        // latest bind. A null entry is ignored.
        MBangumiBgiInfo info = adapter.getItemAt(pos);
        if (info != null) {
            ActivityUtil.openBangumi((Activity) delegate.context, info.getSeasonId(), info.getOty());
        }
    }

    /**
     * Returning false leaves long presses unconsumed.
     */
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int pos) {
        return false;
    }
}
