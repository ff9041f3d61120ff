/*
 * Keeps bangumi page statistics and a cached page entry in a named disk cache, and reports the
 * statistics later. The counters only grow. A new channel count, recommend count or tag count is
 * stored only when it is larger than the value held in memory, and each rise schedules a
 * background write. ReportCacheTask, started by reportCache, reads each stored statistic, removes
 * it from the disk cache and reports the positive ones, so each stored value is reported at most
 * once. Channel-count updates and the statistics save and report tasks synchronize on LOCK.
 */
package com.dallevex.videozone.module.mbangumi;

import com.dallevex.keke.common.cache.DiskCache;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.JsonUtils;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.ThreadUtils;
import com.dallevex.videozone.module.mbangumi.report.MBangumiReporter;
import com.dallevex.videozone.zbean.mbangumi.MBangumiEntry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主页番剧缓存工具类
 */
public class MBangumiCacheUtils {

    private final static String TAG = "MBangumiCacheUtils";
    private final static String CACHE_NAME = "CacheNameMainBangumiy";
    private final static String KEY_ENTRY = "CacheKeyMainBangumi";
    //存储点击番剧推荐入口的最大展示数量
    private final static String KEY_MAX_RECOMMEND = "CacheKeyMainBangumiMaxShowBgi";
    //存储点击番剧标签入口的最大展示数量
    private final static String KEY_MAX_TAG = "CacheKeyMainBangumiMaxShowTag";
    //存储动漫主频道中的点击过的频道号数量
    private final static String KEY_CHNL_NUM = "CacheKeyMainBangumiChnlNum";

    /**
     * Created lazily on first use and not read back from disk here, so in-memory channel counts
     * start empty when the class loads.
     */
    private static BgiChannelCacheEntry channelCache;

    private static BgiChannelCacheEntry getChannelCache() {
        if (channelCache == null) {
            channelCache = new BgiChannelCacheEntry();
        }
        return channelCache;
    }

    /**
     * In-memory maxima that start at 0, so the first positive count always triggers a write. They
     * are package-visible so the save tasks write the value current when they run.
     */
    static int maxRecommendCount = 0;
    static int maxTagCount = 0;
    /**
     * Guards channelCache changes and the disk reads and writes of the statistics keys, so a save
     * task cannot interleave with the read-then-remove in ReportCacheTask.
     */
    static Object LOCK = new Object();

    private MBangumiCacheUtils() {
    }

    private static DiskCache cache = null;

    /**
     * Lazily obtains the named DiskCache; package-visible so the task classes share the same
     * instance.
     */
    static DiskCache getCache() {
        if (cache == null) {
            synchronized (MBangumiCacheUtils.class) {
                cache = DiskCache.getInstance(CACHE_NAME);
            }
        }
        return cache;
    }

    /**
     * 缓存频道号
     */
    public static void cacheChannelNum(long chnlId, int chnlNum) {
        Logger.debug(TAG, "addBgiChnlNum chnlId:%d, num:%d", chnlId, chnlNum);
        boolean changed;
        synchronized (LOCK) {
            // addChnlNum changes the shared list, so it runs under LOCK, the same lock
            // SaveChannelNumTask holds while serializing that list.
            changed = getChannelCache().addChnlNum(chnlId, chnlNum);
        }
        if (changed) {
            // Saves only when a count grew. Example: with a stored count of 3 for a channel, a new
            // count of 2 returns false and skips the save, while 5 raises it to 5 and schedules a
            // save.
            ThreadUtils.execute(new SaveChannelNumTask());
        } else {
            Logger.info(TAG, "addBgiChnlNum is no change return");
        }
    }

    static void saveChnlNum() {
        Logger.info(TAG, "cacheChnlNum");
        // Serializes the whole channel list as JSON; the caller holds LOCK, so the list cannot
        // change during serialization.
        String jsonChnlNums = JsonUtils.toJson(getChannelCache());
        getCache().put(KEY_CHNL_NUM, jsonChnlNums);
    }

    /**
     * 缓存对象
     */
    public static void cacheEntry(MBangumiEntry entry) {
        // Runs on a background thread; the task ignores a null entry.
        ThreadUtils.execute(new SaveEntryTask(entry));
    }

    /**
     * 获取缓存对象
     */
    public static MBangumiEntry getCachedEntry() {
        // Reads on the calling thread and returns null when nothing, or an empty string, is
        // stored.
        String entryStr = getCache().getAsString(KEY_ENTRY);
        MBangumiEntry entry = null;
        if (!StringUtils.isEmpty(entryStr)) {
            entry = JsonUtils.fromJson(entryStr, MBangumiEntry.class);
        }
        return entry;
    }

    /**
     * 缓存推荐区最大显示番剧入口数量
     */
    public static void cacheMaxRecommendCount(int count) {
        // Example: with a held maximum of 4, a count of 3 does nothing, while 6 stores 6 and
        // schedules a save that writes whatever the maximum is when the save runs.
        if (count > maxRecommendCount) {
            maxRecommendCount = count;
            Logger.debug(TAG, "cacheMaxRecommendChannelCount value:%d", count);
            ThreadUtils.execute(new SaveMaxRecommendTask());
        }
    }

    /**
     * 缓存标签区最大显示番剧入口数量
     */
    public static void cacheMaxTagCount(int count) {
        if (count > maxTagCount) {
            maxTagCount = count;
            Logger.debug(TAG, "cacheMaxTagCount value:%d", count);
            ThreadUtils.execute(new SaveMaxTagTask());
        }
    }

    /**
     * 上报缓存数据
     */
    public static void reportCache() {
        // Runs off the calling thread, so reporting from activity setup does not block it.
        ThreadUtils.execute(new ReportCacheTask());
    }

    static void handleCacheChnlNumReport() {
        String jsonChnlNumStore = MBangumiCacheUtils.getCache().getAsString(KEY_CHNL_NUM);
        // Removed right after reading, so these counts are reported at most once, even if parsing
        // then fails.
        getCache().remove(KEY_CHNL_NUM);
        if (!StringUtils.isEmpty(jsonChnlNumStore)) {
            BgiChannelCacheEntry entry = null;
            try {
                // A malformed string is logged and dropped rather than thrown, leaving entry null
                // so nothing is reported.
                entry = JsonUtils.fromJson(jsonChnlNumStore, BgiChannelCacheEntry.class);
            } catch (Exception ex) {
                Logger.info(TAG, "handleCacheChnlNumReprot getEntry Error");
            }

            if (entry != null && entry.getBgiChannelNums() != null && entry.getBgiChannelNums().size() > 0) {
                for (BgiChannelNum num : entry.getBgiChannelNums()) {
                    if (num != null) {
                        MBangumiReporter.reportAniLibBrChannelAni(num.chnlId, num.count);
                        Logger.debug(TAG, "handleCacheChnlNumReprot id:%d, num:%d", num.chnlId, num.count);
                    }
                }
            }
        }
    }

    public static class BgiChannelCacheEntry implements Serializable {
        private List<BgiChannelNum> bgiChannelNums;

        public List<BgiChannelNum> getBgiChannelNums() {
            return bgiChannelNums;
        }

        public void setBgiChannelNums(List<BgiChannelNum> bgiChannelNums) {
            this.bgiChannelNums = bgiChannelNums;
        }

        /**
         * Finds the record by channel id, adding a zero-count record if none exists. It raises the
         * count only when the new one is larger and returns whether it changed. A new channel with
         * count 0 is added to the list but returns false, so no save is scheduled until its count
         * rises.
         */
        public boolean addChnlNum(long chnlId, int count) {
            boolean changed = false;
            if (bgiChannelNums == null) {
                bgiChannelNums = new ArrayList<>();
            }

            BgiChannelNum num = null;
            for (BgiChannelNum _num : bgiChannelNums) {
                if (_num != null && _num.chnlId == chnlId) {
                    num = _num;
                    break;
                }
            }

            if (num == null) {
                num = new BgiChannelNum();
                num.chnlId = chnlId;
                bgiChannelNums.add(num);
            }

            if (num.count < count) {
                changed = true;
                num.count = count;
            }
            return changed;
        }
    }

    public static class BgiChannelNum implements Serializable {
        public long chnlId;
        public int count;
    }
}
