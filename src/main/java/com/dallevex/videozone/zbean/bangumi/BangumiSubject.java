/*
 * A read-only bangumi detail; every field is a primitive, a String or a list, and the class
 * implements Serializable as a whole.
 */
package com.dallevex.videozone.zbean.bangumi;

import java.io.Serializable;
import java.util.List;

/**
 * 番剧简介: names, episodes, sites, score, staff count, tags and description.
 */
public class BangumiSubject implements Serializable {

    private String chName;
    private String originName;
    private String cover;
    private int isFinish;
    private int episodeCount;
    private List<String> playFirst;
    private List<String> producer;
    /**
     * Each entry is an origin id, the same number that GlobalOrigin.getOrigin() and
     * BangumiPlayUrl.getOrigin() give, so sites are matched by that id.
     */
    private List<Integer> playSrc;          // 播放源 origin
    /**
     * Divide by 10 for the shown value: 76 shows 7.6. Integer division would drop the tenths, so
     * divide as a float.
     */
    private int score;                      // 十分制 x10
    private String playWeek;
    private int staffCount;
    private List<String> tags;
    private String descr;

    public String getChName() {
        return chName;
    }

    public String getOriginName() {
        return originName;
    }

    public String getCover() {
        return cover;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public List<String> getPlayFirst() {
        return playFirst;
    }

    public List<String> getProducer() {
        return producer;
    }

    public List<Integer> getPlaySrc() {
        return playSrc;
    }

    public int getScore() {
        return score;
    }

    public String getPlayWeek() {
        return playWeek;
    }

    public int getStaffCount() {
        return staffCount;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getDescr() {
        return descr;
    }
}
