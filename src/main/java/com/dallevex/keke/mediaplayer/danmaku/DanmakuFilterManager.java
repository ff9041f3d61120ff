/*
 * Keeps one keyword filter per distinct keyword, stored by its text, and registers or unregisters
 * each one with the shared DanmakuContext. Adding a keyword that is already present, or removing
 * one that is absent, changes nothing.
 */
package com.dallevex.keke.mediaplayer.danmaku;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.controller.DanmakuFilters;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public class DanmakuFilterManager {
    /**
     * Bit that KeywordFilter sets in a danmaku's mFilterParam when it hides that danmaku.
     */
    public static final int KEYWORD_FLAG = 1024;
    private Map<String, DanmakuFilters.BaseDanmakuFilter> filters = new HashMap<>();
    private DanmakuContext danmakuContext;

    public DanmakuFilterManager(DanmakuContext danmakuContext) {
        this.danmakuContext = danmakuContext;
    }

    public void removeFilter(String keyword) {
        if (filters.get(keyword) != null) {
            danmakuContext.unregisterFilter(filters.get(keyword));
            filters.remove(keyword);
        }
    }

    public void addFilter(String keyword) {
        if (!filters.keySet().contains(keyword)) {
            DanmakuFilters.BaseDanmakuFilter filter = createKeywordFilter(keyword);
            filters.put(keyword, filter);
            danmakuContext.registerFilter(filter);
        }
    }

    private DanmakuFilters.BaseDanmakuFilter createKeywordFilter(String keyword) {
        return new KeywordFilter(this, keyword);
    }
}
