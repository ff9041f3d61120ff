package com.dallevex.videozone.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.common.ui.recyclerview.listener.OnItemClickListener;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;

/**
 * Team list clicks. The last adapter position is the "more" entry and the others are team members.
 */
class BangumiTeamItemListener implements OnItemClickListener {
    final BangumiContentView contentView;

    BangumiTeamItemListener(BangumiContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Positions at or beyond the item count are ignored.
        if (position < contentView.productionAdapter.getItemCount()) {
            if (position == contentView.productionAdapter.getItemCount() - 1) {
                if (contentView.listener != null) {
                    contentView.listener.reset();
                }
            } else {
                // The team report is sent only when a listener is set. Without one, the click has
                // no effect at all.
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
        return false;
    }
}
