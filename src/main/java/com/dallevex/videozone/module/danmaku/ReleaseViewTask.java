/*
 * Posted by onDestroyView to call release() on the given danmaku view later; it keeps a strong
 * reference to that view until it runs.
 */
package com.dallevex.videozone.module.danmaku;

import master.flame.danmaku.ui.widget.DanmakuView;

class ReleaseViewTask implements Runnable {
    final DanmakuService service;
    final DanmakuView danmakuView;

    ReleaseViewTask(final DanmakuService service,
            final DanmakuView danmakuView) {
        this.service = service;
        this.danmakuView = danmakuView;
    }

    @Override
    public void run() {
        danmakuView.release();
    }
}
