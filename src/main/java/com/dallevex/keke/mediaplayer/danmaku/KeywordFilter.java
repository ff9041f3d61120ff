/*
 * Hides a danmaku whose text, as a String, equals the keyword exactly. Matching is case-sensitive
 * and covers the whole text: keyword "abc" hides "abc" but not "abcd" or "ABC".
 */
package com.dallevex.keke.mediaplayer.danmaku;

import master.flame.danmaku.controller.DanmakuFilters;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

class KeywordFilter extends DanmakuFilters.BaseDanmakuFilter {
    final DanmakuFilterManager manager;
    final String keyword;

    KeywordFilter(DanmakuFilterManager danmakuFilterManager, String str) {
        manager = danmakuFilterManager;
        keyword = str;
    }

    /**
     * The keyword is fixed at construction, so data pushed by the library is ignored.
     */
    @Override
    public void setData(Object data) {

    }

    @Override
    public void reset() {

    }

    @Override
    public boolean filter(BaseDanmaku danmaku, int index, int totalSizeInScreen, DanmakuTimer timer, boolean fromCollision, DanmakuContext context) {
        boolean result = false;
        // Spanned or other CharSequence text is never matched.
        if (danmaku.text != null && danmaku.text instanceof String) {
            String content = (String) danmaku.text;
            if (content.equals(keyword)) {
                danmaku.mFilterParam |= DanmakuFilterManager.KEYWORD_FLAG;
                result = true;
            }
        }

        return result;
    }
}
