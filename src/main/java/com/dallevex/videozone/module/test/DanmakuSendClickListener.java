/*
 * Debug click handler that asks the shared DanmakuService to load history danmaku with the fixed
 * arguments 2 and 0.
 */
package com.dallevex.videozone.module.test;

import android.view.View;

import com.dallevex.videozone.module.danmaku.DanmakuService;

class DanmakuSendClickListener implements View.OnClickListener {

    final DebugAct activity;

    DanmakuSendClickListener(DebugAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DanmakuService.getInstance().loadHistoryDanmaku(2L, 0L);
    }
}
