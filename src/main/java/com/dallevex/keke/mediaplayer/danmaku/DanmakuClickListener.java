package com.dallevex.keke.mediaplayer.danmaku;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.IDanmakus;

/**
 * Danmaku view clicks. Nothing on the danmaku layer takes a tap, so every tap goes on to the
 * player's controls below it (show / hide, double tap to play or pause).
 */
class DanmakuClickListener implements IDanmakuView.OnDanmakuClickListener {
    final DanmakuHelper helper;

    DanmakuClickListener(DanmakuHelper danmakuHelper) {
        helper = danmakuHelper;
    }

    @Override
    public boolean onDanmakuClick(IDanmakus danmakus) {
        return false;
    }

    @Override
    public boolean onDanmakuLongClick(IDanmakus danmakus) {
        return false;
    }

    @Override
    public boolean onViewClick(IDanmakuView view) {
        return false;
    }
}
