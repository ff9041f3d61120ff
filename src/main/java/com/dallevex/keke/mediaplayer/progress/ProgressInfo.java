package com.dallevex.keke.mediaplayer.progress;

/**
 * 播放进度
 */
public class ProgressInfo {

    /**
     * Marker for an unknown value; position and duration start at 0, not at this value.
     */
    public static final int NO_VALUE = -1;

    /**
     * 当前播放位置
     */
    private int position;
    /**
     * 总时长
     */
    private long duration;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
