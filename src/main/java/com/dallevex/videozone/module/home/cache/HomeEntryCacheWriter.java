/*
 * Runnable that serializes the home entry captured at construction to JSON and stores it in
 * HomeEntryCache's disk cache. A null entry writes nothing.
 */
package com.dallevex.videozone.module.home.cache;

import com.dallevex.keke.common.utils.JsonUtils;
import com.dallevex.videozone.zbean.home.HomeEntryInfo;

final class HomeEntryCacheWriter implements Runnable {

    final HomeEntryInfo info;

    HomeEntryCacheWriter(HomeEntryInfo entry) {
        info = entry;
    }

    @Override
    public void run() {
        if (info != null) {
            String jsonValue = JsonUtils.toJson(info);
            // This literal must equal HomeEntryCache's cacheKey, or load will not find the written
            // value.
            HomeEntryCache.getCache().put("CacheKey_HomeEntry",jsonValue);
        }
    }
}
