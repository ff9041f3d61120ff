/*
 * Plain mutable data holder describing one video variant by name, an int quality, url, local path,
 * size and key. No method validates or derives anything: each field is set and read directly, and
 * any field not assigned stays null or zero.
 */
package com.dallevex.keke.mediaplayer.callback;

public class VideoInfo2 {

    private String name;
    private int quality;
    private String url;
    private String path;
    private long size;
    private String key;

    public VideoInfo2() {
    }

    /**
     * Only name and quality are filled here; url, path and key stay null and size stays 0 until
     * their setters are called.
     */
    public VideoInfo2(String name, int qulity) {
        this.name = name;
        this.quality = qulity;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
