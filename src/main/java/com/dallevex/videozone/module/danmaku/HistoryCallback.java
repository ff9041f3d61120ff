/*
 * Receives the result of one history segment request and stores it on the service under that
 * segment's start time. Either outcome clears isLoadingHistory so the next segment can be
 * requested, and results that arrive after the tracked view was destroyed are not stored.
 */
package com.dallevex.videozone.module.danmaku;

import com.dallevex.keke.bean.response.DanmakuBeanResp;
import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.mediaplayer.util.PlaySpeedUtil;

import java.util.ArrayList;
import java.util.List;

class HistoryCallback extends BaseSubscriber<List<DanmakuBeanResp>> {
    final DanmakuService service;
    /**
     * Segment start in ms, and the timeMap key the result goes under.
     */
    final long startTime;
    final long videoId;

    HistoryCallback(final DanmakuService service, final long startTime,
                    final long videoId) {
        this.service = service;
        this.startTime = startTime;
        this.videoId = videoId;
    }

    @Override
    protected void onFailure(BaseException e) {
        // The segment counts as loaded, empty, so progress updates do not ask for it on every tick.
        service.isLoadingHistory = false;
        if (!service.hasDestroyedView) {
            service.timeMap.put(startTime, new ArrayList<DanmakuBeanResp>());
        }
    }

    @Override
    protected void onSuccess(List<DanmakuBeanResp> danmakuBeanResps) {
        Logger.info("timeValue", " onSuccess time = " + (System.currentTimeMillis() - startTime) / 1000);

        service.isLoadingHistory = false;
        if (service.hasDestroyedView) {
            Logger.info("DanmakuDataHttpService", "hasOnDestoryView");
            return;
        }

        // A null body stores nothing, so the segment stays uncached and onProgressUpdate asks for
        // it again.
        if (danmakuBeanResps != null) {
            Logger.info("DanmakuDataHttpService", "timeMap startTime = " + startTime + " -- danmakuBeanResps size " + danmakuBeanResps.size());
            service.timeMap.put(startTime, danmakuBeanResps);
            // Segment 0 is also kept as firstPageData so it can be replayed after
            // clearDanmakuData.
            if (startTime == 0) {
                service.firstPageData = danmakuBeanResps;
            }
            // allDanmakus grows with every segment until resetState empties it.
            service.allDanmakus.addAll(danmakuBeanResps);

            PlaySpeedUtil.getPlaySpeed();
            Logger.info("DanmakuDataHttpService", "getHistoryDanmaku onSuccess startTime = " + startTime + " -- size = " + danmakuBeanResps.size() + " -- videoId = " + videoId);
        }
    }
}
