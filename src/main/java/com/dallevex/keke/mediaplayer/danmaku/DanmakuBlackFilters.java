package com.dallevex.keke.mediaplayer.danmaku;

import master.flame.danmaku.controller.DanmakuFilters;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public class DanmakuBlackFilters {
    /**
     * Widens userId to long and checks it against a Long blacklist. On a match it sets bit 0x800
     * in mFilterParam; a null danmaku never matches.
     */
    public static class BlackListFilter extends DanmakuFilters.UserFilter<Long> {

        @Override
        public boolean filter(BaseDanmaku danmaku, int index, int totalSizeInScreen, DanmakuTimer timer, boolean fromCollision, DanmakuContext context) {
            boolean result = danmaku != null && mBlackList.contains((long) danmaku.userId);
            if (result) {
                danmaku.mFilterParam |= 0x800;
            }

            return result;
        }
    }

    private DanmakuContext danmakuContext;
}
