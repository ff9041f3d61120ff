/*
 * Serializes a bangumi page entry to JSON and stores it under the key that getCachedEntry reads,
 * skipping null entries; unlike the statistics tasks, it does not take the shared lock.
 */
package com.dallevex.videozone.module.mbangumi;

import com.dallevex.keke.common.utils.JsonUtils;
import com.dallevex.videozone.zbean.mbangumi.MBangumiEntry;

final class SaveEntryTask implements Runnable {
    final MBangumiEntry entry;

    SaveEntryTask(MBangumiEntry entry) {
        this.entry = entry;
    }

    @Override
    public void run() {
        if (entry != null) {
            String entryStr = JsonUtils.toJson(entry);
            MBangumiCacheUtils.getCache().put(
                    "CacheKeyMainBangumi", entryStr);
        }
    }
}
