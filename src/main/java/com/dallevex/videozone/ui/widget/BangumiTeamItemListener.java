/*
 * Routes a click in the team list by the clicked item's local type. Type 1 calls the listener's
 * reset; any other type calls selectIndex with the position and sends a team analytics event
 * carrying the subject id.
 */
package com.dallevex.videozone.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.common.ui.recyclerview.listener.OnItemClickListener;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;

/**
 * Team list clicks. The "more" entry (local type 1, appended after ten members) opens the staff tab; the others are team members.
 */
class BangumiTeamItemListener implements OnItemClickListener {
    final BangumiContentView contentView;

    BangumiTeamItemListener(BangumiContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // A position at or beyond the adapter's item count is ignored, so getItem is never called
        // out of range.
        if (position < contentView.productionAdapter.getItemCount()) {
            if (contentView.productionAdapter.getItem(position).getLocalType() == 1) {
                if (contentView.listener != null) {
                    contentView.listener.reset();
                }
            } else {
                // The team report is sent only when a listener exists, unlike the tag click, which
                // reports regardless.
                if (contentView.listener != null) {
                    contentView.listener.selectIndex(position);
                    //制作人员上报
                    AnalyticsReporter.getInstance(contentView.getContext()).report("anipage_team",
                            StatFactory.albumParams(contentView.subjectId));
                }

            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Long presses are not handled; false leaves them unconsumed.
        return false;
    }
}
