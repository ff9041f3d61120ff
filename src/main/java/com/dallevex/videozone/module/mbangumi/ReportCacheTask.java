/*
 * A background job that reports and clears the stored bangumi statistics: channel counts first,
 * then the recommend and tag maxima. All of it runs under MBangumiCacheUtils.LOCK, so no save task
 * can write a key between its read and its removal.
 */
package com.dallevex.videozone.module.mbangumi;

import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.videozone.module.mbangumi.report.MBangumiReporter;

final class ReportCacheTask implements Runnable {
    @Override
    public void run() {
        synchronized (MBangumiCacheUtils.LOCK) {
            //上报频道编号使用统计
            MBangumiCacheUtils.handleCacheChnlNumReport();

            //获取番剧推荐入口最大展开数量计数
            String valueRecommend = MBangumiCacheUtils.getCache().getAsString("CacheKeyMainBangumiMaxShowBgi");
            // Each key is removed as soon as it is read, so a stored maximum is reported at most
            // once. These literal keys must equal the private KEY_MAX_RECOMMEND and KEY_MAX_TAG in
            // MBangumiCacheUtils.
            MBangumiCacheUtils.getCache().remove("CacheKeyMainBangumiMaxShowBgi");

            //获取番剧标签入口最大展开数量计数
            String valueTag = MBangumiCacheUtils.getCache().getAsString(
                    "CacheKeyMainBangumiMaxShowTag");
            MBangumiCacheUtils.getCache().remove("CacheKeyMainBangumiMaxShowTag");

            //上报推荐入口最大展开数量数据
            int valueRecommendInt = StringUtils.parseInt(valueRecommend);
            // Only values above zero are reported, so a stored 0 is never sent.
            if (valueRecommendInt > 0) {
                MBangumiReporter.reportAniLibBrChannel(valueRecommendInt);
            }

            //上报标签入口最大展开数量数据
            int valueTagInt = StringUtils.parseInt(valueTag);
            if (valueTagInt > 0) {
                MBangumiReporter.reportAniLibBrTag(valueTagInt);
            }

            Logger.info("MBangumiCacheUtils", "reportMBangumiCache valueRecommend:%d, valueTag:%d", valueRecommendInt, valueTagInt);
        }
    }
}
