/*
 * Read-only counts; Serializable because HomeVideoEntry and HomeVideoInfo, both Serializable, hold
 * it as a field.
 */
package com.dallevex.videozone.zbean;

import java.io.Serializable;

/**
 * 视频统计: play and comment counts.
 */
public class VideoStatInfo implements Serializable {

    private long play;
    private long reply;

    public long getPlay() {
        return play;
    }

    public long getReply() {
        return reply;
    }
}
