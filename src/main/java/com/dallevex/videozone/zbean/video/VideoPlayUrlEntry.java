package com.dallevex.videozone.zbean.video;

import java.io.Serializable;

/**
 * 播放分段: one part of a clarity, its url and "size,duration".
 */
public class VideoPlayUrlEntry implements Serializable {

    private int order;
    private String url;
    private String lengthSize;              // "字节数,毫秒"

    public int getOrder() {
        return order;
    }

    public String getUrl() {
        return url;
    }

    public String getLengthSize() {
        return lengthSize;
    }
}
