/*
 * Describes one selectable clarity level: a display name, a tag used to match the selected level,
 * a URL, stream entries, and size, width, height and bitrate figures.
 */
package com.dallevex.keke.mediaplayer.clarity;

import java.util.ArrayList;
import java.util.List;

public class ClarityItem {

    private String name;
    private String tag;
    private List<ClarityStream> streams;
    private String url;
    private long size;
    private int width;
    private int height;
    private int bitrate;

    /**
     * Strings start empty and the stream list starts empty rather than null. Size, width, height
     * and bitrate stay 0, which is also what PlayerDataCenter reports when no item matches.
     */
    public ClarityItem() {
        name = "";
        tag = "";
        streams = new ArrayList<>();
        url = "";
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public List<ClarityStream> getStreams() {
        return streams;
    }

    /**
     * The name, tag and stream setters return this so they can be chained; the other setters
     * return nothing.
     */
    public ClarityItem setName(String name) {
        this.name = name;
        return this;
    }

    public ClarityItem setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public ClarityItem setStreams(List<ClarityStream> streams) {
        this.streams = streams;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }
}
