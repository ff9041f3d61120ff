/*
 * Holds the server's JSON fields behind getters. Content, play time, show type and speed also have
 * setters, so an item can be changed or built locally before it is shown.
 */
package com.dallevex.keke.bean.response;

/**
 * One danmaku item from the server; speed is the local play speed, 1 unless set.
 */
public class DanmakuBeanResp {

    private long id;
    private long userId;
    private String content;
    private String fontColor;       // "0xRRGGBB"
    private long playTime;          // ms
    private int showType;           // 0 滚动, 1 顶部, 2 底部
    private float speed = 1f;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFontColor() {
        return fontColor;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Returns this so calls can chain: setSpeed(2f).getSpeed() gives 2.
     */
    public DanmakuBeanResp setSpeed(float speed) {
        this.speed = speed;
        return this;
    }
}
