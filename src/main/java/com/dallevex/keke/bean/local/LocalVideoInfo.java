package com.dallevex.keke.bean.local;

/**
 * A video picked from the device: its file, cover, size, duration and rotation.
 */
public class LocalVideoInfo {

    private String videoUrl;
    private String coverUrl;
    private String localCoverUrl;
    private int width;
    private int height;
    private int duration;
    private int rotation;

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setLocalCoverUrl(String localCoverUrl) {
        this.localCoverUrl = localCoverUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * Swaps width and height, for a video stored sideways (rotation 90 or 270).
     */
    public void translateWidthHeight() {
        int w = width;
        width = height;
        height = w;
    }
}
