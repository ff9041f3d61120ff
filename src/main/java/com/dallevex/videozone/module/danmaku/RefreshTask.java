/*
 * Posted by requestRefresh; when run, it applies the current play speed from PlaySpeedUtil to the
 * danmaku view.
 */
package com.dallevex.videozone.module.danmaku;

import com.dallevex.keke.mediaplayer.util.PlaySpeedUtil;

class RefreshTask implements Runnable {
    final DanmakuService service;

    RefreshTask(final DanmakuService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.setDanmakuSpeed(PlaySpeedUtil.getPlaySpeed());
    }
}
