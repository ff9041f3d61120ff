/*
 * Holds the play information for one video: duration, expire, a format code, the VideoClarityEntry
 * list, the accepted clarity strings and a download URL. Unlike the search beans, its setters
 * return void, so calls cannot be chained. Both lists are stored and returned by reference, so a
 * change made through a returned list shows in this object.
 */
package com.dallevex.videozone.zbean.video;

import java.io.Serializable;
import java.util.List;

public class VideoPlayInfoEntry implements Serializable {
    private long duration;
    private long expire;
    private int format;
    private List<VideoClarityEntry> videoList;
    private List<String> acceptClarityParams;
    private String downloadUrl;

    public List<String> getAcceptClarityParams() {
        return acceptClarityParams;
    }

    /**
     * Stores the given list itself; later changes to it by the caller are visible through the
     * getter.
     */
    public void setAcceptClarityParams(List<String> acceptClarityParams) {
        this.acceptClarityParams = acceptClarityParams;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public List<VideoClarityEntry> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoClarityEntry> videoList) {
        this.videoList = videoList;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
