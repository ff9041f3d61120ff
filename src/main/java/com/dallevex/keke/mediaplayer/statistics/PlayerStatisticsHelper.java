/*
 * Static helpers that send single player analytics events through the AnalyticsReporter singleton.
 * Every method first reads the value from PlayerDataCenter's getCurrentPosition as the video id
 * and sends nothing when it is 0 or negative. Methods taking a type report only for type 1 and
 * quietly ignore other values; reportViewVideo takes no type, and reportPlayError adds the two
 * error codes and a device description.
 */
package com.dallevex.keke.mediaplayer.statistics;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.DeviceUtil;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;

import java.util.Locale;

/**
 * 播放器统计事件上报
 */
public class PlayerStatisticsHelper {

    private static final String TAG = "PlayerStatisticsHelper";

    /**
     * Example: type 2, or any type with a video id of 0, sends no event.
     */
    public static void reportAdjustBar(int type) {
        long videoId = PlayerDataCenter.getInstance().getCurrentPosition();
        if (videoId > 0) {
            switch (type) {
                case 1:
                    AnalyticsReporter.getInstance(BaseApp.appContext).report("videopage_adjustbar", StatFactory.videoParams(videoId));
                    break;
            }
        }
    }

    /**
     * Sends all_viewvideo for any positive video id, with no page type check.
     */
    public static void reportViewVideo() {
        long videoId = PlayerDataCenter.getInstance().getCurrentPosition();
        if (videoId > 0) {
            AnalyticsReporter.getInstance(BaseApp.appContext).report("all_viewvideo", StatFactory.videoParams(videoId));
        }
    }

    public static void reportVideoReport(int type) {
        long videoId = PlayerDataCenter.getInstance().getCurrentPosition();
        if (videoId > 0) {
            switch (type) {
                case 1:
                    AnalyticsReporter.getInstance(BaseApp.appContext).report("videopage_videoreport", StatFactory.videoParams(videoId));
                    break;
            }
        }
    }

    public static void reportLock(int type) {
        long videoId = PlayerDataCenter.getInstance().getCurrentPosition();
        if (videoId > 0) {
            switch (type) {
                case 1:
                    AnalyticsReporter.getInstance(BaseApp.appContext).report("videopage_lock", StatFactory.videoParams(videoId));
                    break;
            }
        }
    }

    public static void reportUnlock(int type) {
        long videoId = PlayerDataCenter.getInstance().getCurrentPosition();
        if (videoId > 0) {
            switch (type) {
                case 1:
                    AnalyticsReporter.getInstance(BaseApp.appContext).report("videopage_unlock", StatFactory.videoParams(videoId));
                    break;
            }
        }
    }

    public static void reportRestart(int type) {
        long videoId = PlayerDataCenter.getInstance().getCurrentPosition();
        if (videoId > 0) {
            switch (type) {
                case 1:
                    AnalyticsReporter.getInstance(BaseApp.appContext).report("videopage_restart", StatFactory.videoParams(videoId));
                    break;
            }
        }
    }

    /**
     * area and what go straight into the event alongside the device string.
     */
    public static void reportPlayError(int area, int what) {
        long videoId = PlayerDataCenter.getInstance().getCurrentPosition();
        if (videoId > 0) {
            // When StringUtils.isEmpty reports the model or version empty it is replaced by an
            // empty string; model X1 and version 12 yield X1##12, and both empty yield ##.
            String model = DeviceUtil.getDeviceModel();
            if (StringUtils.isEmpty(model)) {
                model = "";
            }
            String version = DeviceUtil.getSystemVersion();
            if (StringUtils.isEmpty(version)) {
                version = "";
            }
            String device = String.format(Locale.getDefault(), "%s##%s", model, version);
            AnalyticsReporter.getInstance(BaseApp.appContext).report("videoplay_error", StatFactory.deviceEvent(videoId, area, what, device));
            Logger.info(TAG, "videoPlayError vid:%d, what:%d, extra:%d, device:%s", videoId, area, what, device);
        }
    }
}
