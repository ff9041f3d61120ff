package com.dallevex.videozone.zbean.bangumi;

/**
 * 播放地址: where an episode plays on one site.
 */
public class BangumiPlayUrl {

    private int origin;
    private String playType;
    private String url;

    public int getOrigin() {
        return origin;
    }

    public String getPlayType() {
        return playType;
    }

    public String getUrl() {
        return url;
    }
}
