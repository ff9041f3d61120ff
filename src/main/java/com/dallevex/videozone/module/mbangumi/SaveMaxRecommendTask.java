/*
 * Stores the current in-memory recommend maximum as a decimal string, under the shared lock, at
 * the key ReportCacheTask reads and clears.
 */
package com.dallevex.videozone.module.mbangumi;

import java.util.Locale;

final class SaveMaxRecommendTask implements Runnable {
    @Override
    public void run() {
        synchronized (MBangumiCacheUtils.LOCK) {
            //缓存推荐入口最大展开数量
            MBangumiCacheUtils.getCache().put(
                    "CacheKeyMainBangumiMaxShowBgi", String.format(Locale.getDefault(), "%d", MBangumiCacheUtils.maxRecommendCount));
        }
    }
}
