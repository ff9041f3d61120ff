/*
 * Detects troubled media loading in two ways. addPrepareRecord keeps a sliding window of the last
 * three prepare records and returns true when they fall within one minute; beginPrepare and
 * endPrepare time one prepare and return true when it took over five seconds. Either positive
 * result calls reset, clearing both the window and the timing so counting starts over.
 */
package com.dallevex.keke.mediaplayer.position;

import com.dallevex.keke.common.log.Logger;

import java.util.LinkedList;

/**
 * 播放准备记录，计算加载失败
 */
public class PrepareHelper {

    private static final String TAG = "MediaPrepareHelper";
    private static final int MAX_RECORDS = 3;
    private static final int MAX_SPAN_MS = 1000 * 60;    // 一分钟
    private static final int PREPARE_TIMEOUT_MS = 1000 * 5;  // 5秒
    private LinkedList<PrepareRecord> records;
    private long prepareBeginTime;
    private long prepareEndTime;

    public boolean addPrepareRecord(long position, long timestamp) {
        Logger.debug(TAG, "addPrepareInfo(%d,%d)", position, timestamp);
        // Drops the oldest record before adding, so the window never holds more than three.
        if (getRecords().size() >= MAX_RECORDS) {
            getRecords().removeFirst();
        }
        PrepareRecord info = new PrepareRecord(position, timestamp);
        getRecords().addLast(info);
        boolean ok = false;
        if (getRecords().size() >= MAX_RECORDS) {
            long start = getRecords().get(0).timestamp;
            long end = getRecords().get(MAX_RECORDS - 1).timestamp;
            // Span is last timestamp minus first; 0, 20000 and 50000 span 50000, under 60000, and
            // return true, while 0, 30000 and 70000 return false.
            ok = (end - start < MAX_SPAN_MS);
            Logger.debug(TAG, "beginMediaPrepare timeSpan(%d)", end - start);
        }
        if (ok) {
            // 最近几次记录的时间跨度过短
            reset();
        }
        return ok;
    }

    public void beginPrepare() {
        prepareBeginTime = System.currentTimeMillis();
        Logger.debug(TAG, "beginMediaPrepare(%d)", prepareBeginTime);
    }

    public boolean endPrepare() {
        boolean timeout = false;
        // A begin time of 0 means beginPrepare has not run since the last reset, so no timeout is
        // reported.
        if (prepareBeginTime <= 0) {
            Logger.debug(TAG, "endMediaPrepare timeTickPrepareBegin <= 0");
        } else {
            prepareEndTime = System.currentTimeMillis();
            // Example: 6200 ms elapsed gives true; a result under the limit leaves the begin time
            // set, so a later endPrepare measures from the same start.
            timeout = (prepareEndTime - prepareBeginTime > PREPARE_TIMEOUT_MS);
            Logger.debug(TAG, "endMediaPrepare(%d)", prepareEndTime - prepareBeginTime);
            if (timeout) {
                reset();
            }
        }
        return timeout;
    }

    public void reset() {
        if (records != null) {
            records.clear();
        }
        prepareBeginTime = 0;
        prepareEndTime = 0;
    }

    private LinkedList<PrepareRecord> getRecords() {
        if (records == null) {
            records = new LinkedList<>();
        }
        return records;
    }

    private static class PrepareRecord {
        private long position;
        private long timestamp;

        public PrepareRecord(long position, long timestamp) {
            this.position = position;
            this.timestamp = timestamp;
        }

        public long getPosition() {
            return position;
        }

        public void setPosition(long position) {
            this.position = position;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
