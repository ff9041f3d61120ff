/*
 * Tracks how long the video has actually played, as wall-clock segments opened by beginPlay and
 * closed by endPlay, and uses that total for a one-time valid-view report. getTotalPlayTime sums
 * the closed segments, getCurrentDuration adds the running time of the open one, and
 * reportValidView reports once that sum exceeds one minute. reset clears segments, the open
 * segment and the reported flag, so it has to run between videos for each to be reported again.
 * The static report methods can also be called on their own.
 */
package com.dallevex.keke.mediaplayer.position;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放位置记录，计算有效播放
 */
public class PositionHelper {

    private static final String TAG = "MediaPositionHelper";
    /**
     * Set after the first valid-view report; only reset clears it.
     */
    private boolean reported = false;
    private List<Segment> segments = null;
    /**
     * The open segment. It is null between endPlay and the next beginPlay, and it joins segments
     * in endPlay, or in the next beginPlay if it was left open.
     */
    private Segment current = null;

    /**
     * Creates the list on first use, so callers never see null.
     */
    private List<Segment> getSegments() {
        if (segments == null) {
            segments = new ArrayList<>();
        }
        return segments;
    }

    /**
     * An open segment is discarded here without being counted.
     */
    public void reset() {
        if (segments != null) {
            segments.clear();
        }
        reported = false;
        current = null;
        Logger.info(TAG, "reset");
    }

    /** 开始播放 */
    public void beginPlay(long position) {
        // An unclosed previous segment gets an end time here and is added to segments.
        long now = System.currentTimeMillis();
        if (current != null) {
            // If the old segment started in the same millisecond as now, or has no start time, it
            // is dropped instead of saved.
            if (current.getStartTime() > 0 && current.getStartTime() < now) {
                // 没有关闭上一个段，进行关闭
                current.setEndTime(now);
                current.setEndPosition(position);
                getSegments().add(current);
            }
        }
        current = new Segment();
        current.setStartPosition(position);
        // A second clock read, so the new start may be later than the end time given to the closed
        // segment.
        current.setStartTime(System.currentTimeMillis());
        Logger.info(TAG, "beginPlay pos:%d", position);
    }

    /** 停止播放 */
    public void endPlay(long position) {
        // Without an open segment this does nothing, so a repeated endPlay adds no duplicate
        // segment.
        if (current != null) {
            current.setEndPosition(position);
            current.setEndTime(System.currentTimeMillis());
            getSegments().add(current);
            current = null;
            Logger.info(TAG, "stopPlay pos:%d", position);
        }
    }

    /*
     * 获取开始播放和结束播放,计时总和
     */
    public long getTotalPlayTime() {
        long source = 0;
        long playTime = 0;
        int len = getSegments().size();
        for (int i = 0; i < len; i++) {
            Segment ws = getSegments().get(i);
            if (ws == null) continue;
            // Segments ending at position 0 or with no positive duration are skipped; closed
            // segments of 10000 and 50000 ms give 60000.
            if (ws.getStartTime() > 0 && ws.getEndPosition() > 0 && ws.getEndTime() > ws.getStartTime()) {
                playTime += (ws.getEndTime() - ws.getStartTime());
            }
        }
        source += playTime;
        return source;
    }

    public boolean isReported() {
        return this.reported;
    }

    public void reportValidView(int type, long aniId, String actTopicId, boolean isLandscape, boolean barrageVisibility, float speedRatio) {
        // If the total is still at or below one minute the flag stays false and a later call tries
        // again; 60000 ms does not report, 60001 does.
        if (!reported) {
            long videoDuration = getCurrentDuration();
            Logger.debug(TAG, "handleReportValidView duration:%d", videoDuration);
            if (videoDuration > 1000 * 60) {   // 播放时长大于1分钟,记一次有效观看
                // Landscape maps to screen type 2 and portrait to 1; visible barrage maps to 1 and
                // hidden to 2.
                reportPlayerValid(type, aniId, actTopicId, isLandscape ? 2 : 1, barrageVisibility ? 1 : 2, speedRatio, PlayerDataCenter.getInstance().getCurrentClarityTag());
                reported = true;
            }
        }
    }

    /*
     * 获取当前总计播放时长
     */
    public long getCurrentDuration() {
        long currentDuration = getTotalPlayTime();
        // Example: 45000 ms of closed segments plus an open one started 20000 ms ago gives 65000.
        if (current != null) {
            long now = System.currentTimeMillis();
            if (now > current.getStartTime()) {
                currentDuration += (now - current.getStartTime());
            }
        }
        return currentDuration;
    }

    /**
     * @param screenType 1:竖屏, 2:横屏
     * @param barrageType 1:显示弹幕, 2:隐藏弹幕
     * @param clarityTag 清晰度标记
     */
    public static void reportPlayerValid(int type, long aniId, String actTopic, int screenType, int barrageType, float speed, String clarityTag) {
        // The value from PlayerDataCenter's getCurrentPosition is sent as the video id.
        long videoId = PlayerDataCenter.getInstance().getCurrentPosition();
        // Types 1 and 2 add a page-specific event, type 2 with the album id and topic; every call,
        // whatever its type, also sends all_validview.
        switch (type) {
            case 1:
                AnalyticsReporter.getInstance(BaseApp.appContext).report("videopage_validview",
                        StatFactory.playbackParams(videoId, screenType, barrageType, speed, clarityTag));
                break;
            case 2:
                AnalyticsReporter.getInstance(BaseApp.appContext).report("anipage_validview",
                        StatFactory.playbackWithAlbum(aniId, actTopic, videoId, screenType, barrageType, speed, clarityTag));
                break;
        }
        AnalyticsReporter.getInstance(BaseApp.appContext).report("all_validview",
                StatFactory.playbackParams(videoId, screenType, barrageType, speed, clarityTag));
        Logger.info(TAG, "reportPlayerValid screen:%d, barrage;%d, speed:%f, clarity:%s", screenType, barrageType, speed, clarityTag);
    }

    /*
     * 上报有效播放占比
     */
    public static void reportValidPer(int type, long playDuration, long videoDuration) {
        long videoId = PlayerDataCenter.getInstance().getCurrentPosition();
        // Same pattern: types 1 and 2 add a page event, and all_validper is sent for every type.
        switch (type) {
            case 1:
                AnalyticsReporter.getInstance(BaseApp.appContext).report("videopage_validper", StatFactory.validViewPercent(videoId, playDuration, videoDuration));
                break;
            case 2:
                AnalyticsReporter.getInstance(BaseApp.appContext).report("anipage_validper", StatFactory.validViewPercent(videoId, playDuration, videoDuration));
                break;
        }
        AnalyticsReporter.getInstance(BaseApp.appContext).report("all_validper", StatFactory.validViewPercent(videoId, playDuration, videoDuration));
        Logger.info(TAG, "reportValidPer playDuration:%d, videoDuration:%d", playDuration, videoDuration);
    }

    /**
     * One play stretch: times are System.currentTimeMillis values, positions are whatever the
     * caller passed.
     */
    private static class Segment {
        private long startPosition;
        private long startTime;
        private long endPosition;
        private long endTime;

        public long getStartPosition() {
            return startPosition;
        }

        public void setStartPosition(long startPosition) {
            this.startPosition = startPosition;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndPosition() {
            return endPosition;
        }

        public void setEndPosition(long endPosition) {
            this.endPosition = endPosition;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }
}
