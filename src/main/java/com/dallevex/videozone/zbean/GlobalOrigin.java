package com.dallevex.videozone.zbean;

/**
 * 播放源: id, name and logo of a site that plays bangumi episodes.
 */
public class GlobalOrigin {

    private int origin;
    private String name;
    private String image;

    public int getOrigin() {
        return origin;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
