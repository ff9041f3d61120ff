package com.dallevex.videozone.module.danmaku;

import java.util.List;

/**
 * Runs showListDanmaku as a posted task through ThreadUtils instead of on the caller's thread.
 */
class DisplayTask implements Runnable {
    final DanmakuService service;
    final List list;
    final float speed;

    DisplayTask(final DanmakuService service,
                final List list, final float speed) {
        this.service = service;
        this.list = list;
        this.speed = speed;
    }

    @Override
    public void run() {
        service.showListDanmaku(list, speed);
    }
}
