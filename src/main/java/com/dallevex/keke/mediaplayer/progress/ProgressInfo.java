/*
 * Mutable snapshot of playback position, state code and total duration, set and read through plain
 * accessors.
 */
package com.dallevex.keke.mediaplayer.progress;

/**
 * 播放进度
 */
public class ProgressInfo {

    /**
     * Marker for an unknown value; the fields start at 0, not at this value, unless a caller sets
     * it.
     */
    public static final int NO_VALUE = -1;

    /**
     * 当前播放位置
     */
    private long position;
    /**
     * 播放器状态
     */
    private int state;
    /**
     * 总时长
     */
    private long duration;

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
