/*
 * Handles taps in the video list. A tap either triggers the tag load or switches playback to the
 * tapped video. Switching stops the current player, saves where it stopped, then loads danmaku,
 * pages and the new play info in that order.
 */
package com.dallevex.videozone.module.bangumi.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.common.ui.recyclerview.listener.OnItemClickListener;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;
import com.dallevex.videozone.zbean.bangumi.BangumiVideo;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;

class VideoItemClickListener implements OnItemClickListener {
    final BangumiDetailFragment fragment;

    VideoItemClickListener(BangumiDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        if (position >= fragment.videoAdapter.getItemCount()) return;
        BangumiVideo bangumiVideo = fragment.videoAdapter.getItem(position);
        // A local type of 1 marks an item that loads by tag instead of playing, and it reports
        // anipage_morevideo.
        if (bangumiVideo.getLocalType() == 1) {
            fragment.onVideoTagClick("");
            AnalyticsReporter
                    .getInstance(fragment._mActivity)
                    .report("anipage_morevideo", StatFactory.albumParams(fragment.subjectId));
        } else {
            // Position 0 reports as viewing a video, and any other position reports as changing
            // video.
            if (position == 0) {
                AnalyticsReporter
                        .getInstance(fragment._mActivity)
                        .report("anipage_viewvideo", StatFactory.albumTopic(fragment.subjectId, bangumiVideo.getTag()));
            } else {
                AnalyticsReporter
                        .getInstance(fragment._mActivity)
                        .report("anipage_changevideo", StatFactory.albumTopic(fragment.subjectId, bangumiVideo.getTag()));
            }
            fragment.videoAdapter.setSelectedIndex(position);
            // Both values stay 0 when there is no player view, so a save then records 0 and 0.
            long currentPosition = 0;
            long duration = 0;
            if (fragment.playerView != null) {
                // Read before pause and reset, so the saved values belong to the video being left.
                currentPosition = fragment.playerView.getCurrentPosition();
                duration = fragment.playerView.getDuration();
                fragment.playerView.pause();
                fragment.playerView.reset();
            }
            // Saving and completing the scene happen only when a videoKey is set; with an empty
            // key nothing is saved.
            if (!StringUtils.isEmpty(fragment.videoKey)) {
                fragment.savePlayPosition(currentPosition, duration);
                PlayerDataCenter.getInstance().completeScene(fragment.videoKey);
            }

            fragment.loadDanmaku(bangumiVideo.getTag());
            fragment.showVideoPages(bangumiVideo);
            // getPlayInfo may return null when the video has no usable first page, and that null
            // is passed on to playVideo.
            fragment.playVideo(VideoPlayUtils.getPlayInfo(bangumiVideo));
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }
}
