/*
 * Handles taps in the episode list. It marks the tapped episode as selected, reports it, and opens
 * a play dialog built from fragment fields plus the episode's id and name. At most one dialog is
 * opened at a time.
 */
package com.dallevex.videozone.module.bangumi.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.common.ui.recyclerview.listener.OnItemClickListener;
import com.dallevex.videozone.ui.widget.dialog.BangumiPlayDialog;
import com.dallevex.videozone.zbean.bangumi.BangumiEpisode;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;

class EpisodeClickListener implements OnItemClickListener {
    final BangumiDetailFragment fragment;

    EpisodeClickListener(BangumiDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        // Drops taps at positions past the adapter's current count, which can happen when the list
        // changes under a pending click.
        if (position >= fragment.episodeAdapter.getItemCount()) return;
        // Selection is set before the null-item check, so a null item still moves the highlight.
        fragment.episodeAdapter.setSelectedPosition(position);
        BangumiEpisode episode = fragment.episodeAdapter.getItem(position);
        if (episode == null) return;
        AnalyticsReporter
                .getInstance(fragment._mActivity)
                .report("anipage_play", StatFactory.albumNum(fragment.subjectId, episode.getName()));
        // The selection and the analytics event still happen when a dialog is already showing;
        // only the new dialog is skipped, and the showing one is kept.
        if (fragment.moreDialog != null && fragment.moreDialog.isShowing()) {
            return;
        }
        fragment.moreDialog = new BangumiPlayDialog(fragment._mActivity, fragment.subjectId, episode.getId(), fragment.bangumiName, fragment.cover, episode.getName());
        fragment.moreDialog.toggleShow();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }
}
