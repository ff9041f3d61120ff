/*
 * Connects the danmaku helper's prepared callback to the service. On the first preparation for a
 * view it starts loading the current video's danmaku, then marks that view so later callbacks skip
 * the load.
 */
package com.dallevex.videozone.module.danmaku;

import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.mediaplayer.danmaku.DanmakuHelper;

class DanmakuPreparedListener implements DanmakuHelper.PreparedListener {
    final DanmakuService service;

    DanmakuPreparedListener(final DanmakuService service) {
        this.service = service;
    }

    @Override
    public void onPrepared() {
        Logger.info("mDanmakuView", " service prepared");
        Logger.info("timeValue", "prepared time =  " + (System.currentTimeMillis() - service.startPlayTime) / 1000);
        // The mark is a tag on the view itself, so a newly attached view starts unmarked and loads
        // again.
        if (!service.getAddDanmakuTag()) {
            service.getStartPlayData();
        }

        service.setAddDanmakuTag(true);
    }
}
