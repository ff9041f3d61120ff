/*
 * Mutable holder pairing a long time value with a boolean flag, both read and written only through
 * plain getters and setters.
 */
package com.dallevex.keke.mediaplayer.callback;

/**
 * 带时间的标记
 */
public class TimedFlag {

    private long time;
    private boolean flag;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
