/*
 * Handles taps on related videos. It opens the first page of the tapped video and reports that
 * page id.
 */
package com.dallevex.videozone.module.bangumi.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.common.ui.recyclerview.listener.OnItemClickListener;
import com.dallevex.keke.common.utils.CollectionUtils;
import com.dallevex.videozone.util.ActivityUtil;
import com.dallevex.videozone.zbean.bangumi.BangumiRelateVideo;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;

class RelateVideoClickListener implements OnItemClickListener {
    final BangumiDetailFragment fragment;

    RelateVideoClickListener(BangumiDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        // Drops taps past the current item count.
        if (position >= fragment.relateVideoAdapter.getItemCount()) return;
        BangumiRelateVideo channelVideo = fragment.relateVideoAdapter.getItem(position);
        // Items with no pages are skipped, because both the report and the open call use page 0.
        if (channelVideo == null || CollectionUtils.isEmpty(channelVideo.getPages())) return;
        // The report uses getContext, while the open call below uses _mActivity.
        AnalyticsReporter
                .getInstance(fragment.getContext())
                .report("anipage_video", StatFactory.albumVideo(fragment.subjectId, channelVideo.getPages().get(0).getPageId()));
        // The video's own object type is passed through, not the fragment's objectType.
        ActivityUtil.openVideoDetailWithPage(fragment._mActivity, channelVideo.getVideoId(), channelVideo.getPages().get(0).getPageId(), channelVideo.getObjectType());
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }
}
