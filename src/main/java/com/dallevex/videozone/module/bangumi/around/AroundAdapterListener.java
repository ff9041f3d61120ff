/*
 * Turns the list's retry and video-tap callbacks into fragment actions; it reads the fragment's
 * adapter and activity, so it only works once initViews has built them.
 */
package com.dallevex.videozone.module.bangumi.around;

import com.dallevex.keke.common.utils.CollectionUtils;
import com.dallevex.videozone.module.bangumi.around.adapter.BangumiAroundAdapter;
import com.dallevex.videozone.util.ActivityUtil;
import com.dallevex.videozone.zbean.bangumi.BangumiRelateVideo;
import com.dallevex.videozone.zbean.home.video.VideoPageInfo;

class AroundAdapterListener implements BangumiAroundAdapter.AdapterListener {
    final BangumiAroundFragment fragment;

    AroundAdapterListener(BangumiAroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        // The loading state clears the error row first, and loadPage(0) makes the presenter
        // restart at page 1.
        fragment.adapter.showLoadingState();
        fragment.loadPage(0);
    }

    @Override
    public void onVideoClick(BangumiRelateVideo video) {
        if (null == video) {
            return;
        }

        // A video with no pages opens nothing; otherwise the detail screen opens at the first
        // entry of its pages list.
        if (!CollectionUtils.isEmpty(video.getPages())) {
            // 跳转视频播放页。
            ActivityUtil.openVideoDetailWithPage(fragment._mActivity,
                    video.getVideoId(), ((VideoPageInfo) video.getPages().get(0)).getPageId(),
                    video.getObjectType());
        }
    }
}
