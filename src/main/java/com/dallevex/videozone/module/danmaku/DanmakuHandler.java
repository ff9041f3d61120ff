package com.dallevex.videozone.module.danmaku;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Runs DanmakuService's delayed jobs on the given looper: MSG_SYNC puts the danmaku clock at the
 * player's position, MSG_TIMEOUT (15 s after a pause) drops the loaded danmaku. The service is held
 * weakly.
 */
class DanmakuHandler extends Handler {
    private final WeakReference<DanmakuService> serviceRef;

    DanmakuHandler(DanmakuService service, Looper looper) {
        super(looper);
        serviceRef = new WeakReference<>(service);
    }

    @Override
    public void handleMessage(Message msg) {
        DanmakuService service = serviceRef.get();
        if (service == null) {
            return;
        }
        if (msg.what == DanmakuService.MSG_SYNC) {
            service.syncPlayerPosition();
        } else if (msg.what == DanmakuService.MSG_TIMEOUT) {
            service.clearAllDanmakuData();
        }
    }
}
