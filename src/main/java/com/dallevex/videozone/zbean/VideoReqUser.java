package com.dallevex.videozone.zbean;

/**
 * 当前用户对视频的操作: 1 when the current user liked (digg) or saved (repin) it.
 */
public class VideoReqUser {

    private int digg;
    private int repin;

    public int getDigg() {
        return digg;
    }

    public void setDigg(int digg) {
        this.digg = digg;
    }

    public int getRepin() {
        return repin;
    }

    public void setRepin(int repin) {
        this.repin = repin;
    }
}
