/*
 * Keeps the home entry as JSON in a named DiskCache under one fixed key. save hands serialization
 * and the write to ThreadUtils through a HomeEntryCacheWriter, while load reads and parses on the
 * caller's thread. load returns null when nothing is stored or the stored string is empty. Both
 * paths go through getCache, which obtains the DiskCache instance on first use and keeps it in a
 * static field.
 */
package com.dallevex.videozone.module.home.cache;

import com.dallevex.keke.common.cache.DiskCache;
import com.dallevex.keke.common.utils.JsonUtils;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.ThreadUtils;
import com.dallevex.videozone.zbean.home.HomeEntryInfo;

public class HomeEntryCache {

    private static final String cacheName = "CacheName_HomeEntry";

    private static final String cacheKey = "CacheKey_HomeEntry";

    private static DiskCache cache = null;

    public static void save(HomeEntryInfo entry) {
        ThreadUtils.execute(new HomeEntryCacheWriter(entry));
    }

    public static HomeEntryInfo load() {
        String jsonValue = getCache().getAsString(cacheKey);
        if (!StringUtils.isEmpty(jsonValue)) {
            HomeEntryInfo bean = JsonUtils.fromJson(jsonValue, HomeEntryInfo.class);
            return bean;
        }
        return null;
    }

    /**
     * Package-private so that HomeEntryCacheWriter writes through the same cache instance.
     */
    static DiskCache getCache() {
        if (cache == null) {
            synchronized (HomeEntryCache.class) {
                cache = DiskCache.getInstance(cacheName);
            }
        }
        return cache;
    }
}
