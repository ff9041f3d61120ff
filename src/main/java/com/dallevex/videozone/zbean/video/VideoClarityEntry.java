package com.dallevex.videozone.zbean.video;

import java.io.Serializable;
import java.util.List;

/**
 * 清晰度: one quality of a video, with its size and the parts to play.
 */
public class VideoClarityEntry implements Serializable {

    private int quality;
    private int width;
    private int height;
    private String prefix;
    private List<VideoPlayUrlEntry> durl;

    public int getQuality() {
        return quality;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getPrefix() {
        return prefix;
    }

    public List<VideoPlayUrlEntry> getDurl() {
        return durl;
    }
}
