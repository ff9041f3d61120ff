package com.dallevex.videozone.module.home.report;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;

/**
 * Analytics events of the home page's follow row and recommend rows, and of a tapped follow
 * push. The keys are those of StatEvents.
 */
public class HomeReport {

    // 首页“我的追番”
    public static void reportMyChase() {
        AnalyticsReporter.getInstance(BaseApp.appContext).onEvent("homepage_mychase");
    }

    public static void reportAddZeroChase() {
        AnalyticsReporter.getInstance(BaseApp.appContext).onEvent("homepage_addzerochase");
    }

    public static void reportClickChase(long aid) {
        AnalyticsReporter.getInstance(BaseApp.appContext).report("homepage_clickchase", StatFactory.albumParams(aid));
    }

    public static void reportViewPopAni(long cid) {
        AnalyticsReporter.getInstance(BaseApp.appContext).report("homepage_viewpopani", StatFactory.cidParams(cid));
    }

    // 追番更新推送
    public static void reportMyChasePush(long aid) {
        AnalyticsReporter.getInstance(BaseApp.appContext).report("mychase_clickpush", StatFactory.albumParams(aid));
    }
}
