/*
 * Handles taps on the play-URL list of a BangumiPlayDialog. The tapped entry's URL is opened in a
 * browser through the dialog's activity. When the entry's origin matches a configured play origin,
 * a play-source event is reported with the anime id, episode name and origin name. Long presses
 * are not consumed.
 */
package com.dallevex.videozone.ui.widget.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.common.ui.recyclerview.listener.OnItemClickListener;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;
import com.dallevex.videozone.module.config.GlobalConfigInitUtil;
import com.dallevex.videozone.util.ActivityUtil;
import com.dallevex.videozone.zbean.GlobalOrigin;
import com.dallevex.videozone.zbean.bangumi.BangumiPlayUrl;

class BangumiPlayItemListener implements OnItemClickListener {

    final BangumiPlayDialog dialog;

    BangumiPlayItemListener(BangumiPlayDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        // Ignores a position at or beyond the adapter's current item count.
        if (position < dialog.adapter.getItemCount()) {
            BangumiPlayUrl playUrl = (BangumiPlayUrl) dialog.adapter.getItem(position);
            ActivityUtil.openBrowser(dialog.activityRef.get(), "", playUrl.getUrl());

            // A null lookup means an unknown origin: the browser still opens, but nothing is
            // reported.
            GlobalOrigin globalOrigin = GlobalConfigInitUtil.findPlayOrigin(playUrl.getOrigin());
            if (globalOrigin != null) {
                AnalyticsReporter.getInstance((Context) dialog.activityRef.get()).report("anipage_playsource", StatFactory.albumSource(dialog.animeId, dialog.episodeName, globalOrigin.getName()));
            }
        }
    }

    @Override
    public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
