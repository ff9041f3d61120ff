/*
 * Adds a millisecond time value to a TipInfo; it is a separate field from the durationMillis that
 * sets how long the tip stays visible.
 */
package com.dallevex.keke.mediaplayer.widget.tip.data;

/**
 * 带时间值的Tip
 */
public class TipDurationInfo extends TipInfo {

    /**
     * 时间值(毫秒)
     */
    private long timeMillis;

    public TipDurationInfo() {
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
