/*
 * Stores the current in-memory tag maximum as a decimal string, under the shared lock, at the key
 * ReportCacheTask reads and clears.
 */
package com.dallevex.videozone.module.mbangumi;

import java.util.Locale;

final class SaveMaxTagTask implements Runnable {
    @Override
    public void run() {
        synchronized (MBangumiCacheUtils.LOCK) {
            //缓存标签入口最大展开数量
            MBangumiCacheUtils.getCache().put(
                    "CacheKeyMainBangumiMaxShowTag", String.format(Locale.getDefault(), "%d", MBangumiCacheUtils.maxTagCount));
        }
    }
}
