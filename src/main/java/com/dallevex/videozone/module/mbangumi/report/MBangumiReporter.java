/*
 * Sends named analytics events for the series library, channel and tag screens through the shared
 * AnalyticsReporter instance bound to the application context. Each method builds its parameters
 * with the StatFactory helper that fits its id types: long channel ids use the cid helpers, and
 * string tag ids use the string or tid helpers. The methods hold no state, so they can be called
 * in any order.
 */
package com.dallevex.videozone.module.mbangumi.report;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;

public class MBangumiReporter {
    // 追番库
    public static void reportAniLibChase(long cid, long aid) {
        // The bangumi follow callbacks pass the adapter's channelId as cid and the season id as
        // aid.
        AnalyticsReporter.getInstance(BaseApp.appContext).report("anilib_chase", StatFactory.cidAid(cid, aid));
    }

    public static void reportAniLibUnchase(long cid, long aid) {
        AnalyticsReporter.getInstance(BaseApp.appContext).report("anilib_unchase", StatFactory.cidAid(cid, aid));
    }

    // 番剧频道
    public static void reportAniChannelChase(long cid, long aid) {
        AnalyticsReporter.getInstance(BaseApp.appContext).report("anichannel_chase", StatFactory.cidAid(cid, aid));
    }

    public static void reportAniChannelUnchase(long cid, long aid) {
        AnalyticsReporter.getInstance(BaseApp.appContext).report("anichannel_unchase", StatFactory.cidAid(cid, aid));
    }

    // 标签频道
    public static void reportAniTagChase(String tid, long aid) {
        // Tag variants take the tag id as a String, so they use stringCidAid instead of cidAid.
        AnalyticsReporter.getInstance(BaseApp.appContext).report("anitag_chase", StatFactory.stringCidAid(tid, aid));
    }

    public static void reportAniTagUnchase(String tid, long aid) {
        AnalyticsReporter.getInstance(BaseApp.appContext).report("anitag_unchase", StatFactory.stringCidAid(tid, aid));
    }

    public static void reportAniLibEnter(long cid, long aid) {
        AnalyticsReporter.getInstance(BaseApp.appContext).report("anilib_enterani", StatFactory.cidAid(cid, aid));
    }

    public static void reportAniLibBanner(long bid) {
        AnalyticsReporter.getInstance(BaseApp.appContext).report("anilib_banner", StatFactory.bidParams(bid));
    }

    public static void reportAniLibChannel(long cid) {
        AnalyticsReporter.getInstance(BaseApp.appContext).report("anilib_channel", StatFactory.cidParams(cid));
    }

    public static void reportAniLibTag(String tid) {
        AnalyticsReporter.getInstance(BaseApp.appContext).report("anilib_tag", StatFactory.tidParams(tid));
    }

    public static void reportAniChannelEnter(long cid, long aid) {
        AnalyticsReporter.getInstance(BaseApp.appContext).report("anichannel_enterani", StatFactory.cidAid(cid, aid));
    }

    public static void reportAniTagEnter(String tid, long aid) {
        AnalyticsReporter.getInstance(BaseApp.appContext).report("anitag_enterani", StatFactory.stringCidAid(tid, aid));
    }

    /**
     * Sends only the count, with no channel or tag id.
     */
    public static void reportAniLibBrChannel(int num) {
        AnalyticsReporter.getInstance(BaseApp.appContext).report("anilib_brchannel", StatFactory.numParams(num));
    }

    public static void reportAniLibBrTag(int num) {
        AnalyticsReporter.getInstance(BaseApp.appContext).report("anilib_brtag", StatFactory.numParams(num));
    }

    /**
     * Sends two events per call. The first carries tag, series and total count; the second carries
     * only tag and series, so num is absent from it.
     */
    public static void reportAniTagBrAni(String tid, long aid, long num) {
        AnalyticsReporter.getInstance(BaseApp.appContext).report("anitag_brani", StatFactory.tidAniTotal(tid, aid, num));
        AnalyticsReporter.getInstance(BaseApp.appContext).report("anilib_brtagani", StatFactory.tidNum(tid, aid));
    }

    /**
     * Reports under the same event key as reportAniTagEnter, but with a long cid and a total
     * count, so both parameter shapes arrive under one key.
     */
    public static void reportAniTagEnterAni(long cid, long aid, long num) {
        AnalyticsReporter.getInstance(BaseApp.appContext).report("anitag_enterani", StatFactory.cidAniTotal(cid, aid, num));
    }

    // 番剧频道进入的番剧
    public static void reportAniLibBrChannelAni(long cid, long aid) {
        AnalyticsReporter.getInstance(BaseApp.appContext).report("anilib_brchannelani", StatFactory.cidNum(cid, aid));
    }
}
