/*
 * Supplies an empty danmaku collection at prepare time, so the view starts blank and DanmakuHelper
 * adds every danmaku later.
 */
package com.dallevex.keke.mediaplayer.danmaku;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

class EmptyDanmakuParser extends BaseDanmakuParser {
    final DanmakuHelper helper;

    EmptyDanmakuParser(DanmakuHelper danmakuHelper) {
        helper = danmakuHelper;
    }

    @Override
    protected IDanmakus parse() {
        return createDanmakus();
    }

    protected Danmakus createDanmakus() {
        return new Danmakus();
    }

}
