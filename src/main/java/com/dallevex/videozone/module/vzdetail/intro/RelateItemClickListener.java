/*
 * Handles a tap on a related-video row. It picks the page to play, reports the tap with the
 * current player position and page id, and asks the adapter's playListener to load the video.
 */
package com.dallevex.videozone.module.vzdetail.intro;

import android.content.Context;
import android.view.View;

import com.dallevex.keke.common.utils.ActivityUtils;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;
import com.dallevex.videozone.zbean.home.video.VideoPageInfo;
import com.dallevex.videozone.zbean.VideoRelateInfo;

class RelateItemClickListener implements View.OnClickListener {
    final RelateAdapter adapter;
    final VideoRelateInfo item;

    RelateItemClickListener(RelateAdapter adapter, VideoRelateInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The whole click, both the analytics report and playback, is skipped when
        // ActivityUtils.canProceed returns false.
        if (ActivityUtils.canProceed()) {
            long videoId = item.getVideoId();
            // falls back to the video id when the video has no pages
            long pageId = videoId;
            if (item.getPages() != null && item.getPages().size() > 0) {
                // Only the first page is used, and the list element is cast to VideoPageInfo.
                pageId = ((VideoPageInfo) item.getPages().get(0)).getPageId();
            }
            int objectType = item.getOty();
            // For example, a video with id 42 and no pages is reported and requested with page id
            // 42.
            AnalyticsReporter.getInstance((Context) adapter.context)
                    .report("videopage_othervideo",
                            StatFactory.otherVideo(PlayerDataCenter.getInstance().getCurrentPosition(), pageId));
            // With no playListener set, the tap is still reported, but no video is requested.
            if (adapter.playListener != null) {
                adapter.playListener.requestVideo(videoId, pageId, objectType);
            }
        }
    }
}
