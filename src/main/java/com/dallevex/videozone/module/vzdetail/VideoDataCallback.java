/*
 * Subscriber for a video play-info request that hands the result to the presenter's view. On
 * success it sets the play info; on failure it logs and clears it.
 */
package com.dallevex.videozone.module.vzdetail;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.videozone.zbean.video.VideoPlayInfoEntry;

class VideoDataCallback extends BaseSubscriber<VideoPlayInfoEntry> {

    final VzDetailPresenter presenter;
    /**
     * The clarity the request was made with; when it is empty, the flag passed to setPlayInfo is
     * true, as for a load made with no chosen clarity.
     */
    final String clarity;

    VideoDataCallback(VzDetailPresenter presenter, String quality) {
        this.presenter = presenter;
        this.clarity = quality;
    }

    @Override
    protected void onFailure(BaseException error) {
        Logger.info("VzDetailPresenter", "getVideoData error");
        presenter.view.clearPlayInfo();
    }

    @Override
    protected void onSuccess(VideoPlayInfoEntry entry) {
        presenter.view.setPlayInfo(entry, StringUtils.isEmpty(clarity));
    }

}
