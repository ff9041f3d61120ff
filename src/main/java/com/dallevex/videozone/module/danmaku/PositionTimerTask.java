/*
 * Timer task that passes each tick to DanmakuService.onTimerTick on the Timer's background thread.
 */
package com.dallevex.videozone.module.danmaku;

import java.util.TimerTask;

class PositionTimerTask extends TimerTask {
    final DanmakuService service;

    PositionTimerTask(final DanmakuService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.onTimerTick();
    }
}
