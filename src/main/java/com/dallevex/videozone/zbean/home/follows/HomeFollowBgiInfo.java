/*
 * Serializable record for one followed bangumi, holding cover images, episode progress, ordering,
 * publish time and two int state codes. Every field is a plain value written and read through its
 * setter and getter, with no validation and no derived values.
 */
package com.dallevex.videozone.zbean.home.follows;

import java.io.Serializable;

/**
 * @Description: 追番信息
 */
public class HomeFollowBgiInfo implements Serializable{

    /**
     * cover and squareCover are separate image strings with no fallback between them; either is
     * null until set.
     */
    private String cover;
    private String squareCover;
    private int isFinish;                 //是否完结，1:已完结, 0:未完结
    /**
     * newestEpId is a long and newestEpIndex an int; neither is derived from the other, so both
     * must be set.
     */
    private long newestEpId;              //最新集ID
    private int newestEpIndex;            //最新集
    private int order;                    //番剧排序id
    private long pubTime;                 //发布时间
    private String title;                 //标题
    /**
     * Nothing here checks that newestEpIndex stays within totalCount, so a record may report
     * episode 13 of 12 if given those numbers.
     */
    private int totalCount;               //番剧总集数
    private long seasonId;               //番剧ID
    /**
     * status and oty are separate codes not tied to each other; a record built without calling
     * setStatus or setOty holds 0 in both, which their comments map to 直播.
     */
    private int status;                   //总共状态 点播-1（未解锁：6 已解锁-1） 直播0 预告1 回顾2 点播3 审核中4 结束5
    /**
     * Uses three codes, 0 to 2, while the oty field in MBangumiBgiInfo also defines 3.
     */
    private int  oty;                     //0直播 1点播 2预告
    private String originName;
    /**
     * Kept as a raw int with no boolean accessor, unlike the isHasMore helpers in the home list
     * types.
     */
    private int isStarted;                // 是否已开始或预告  即将没开始 稍后开播 等

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSquareCover() {
        return squareCover;
    }

    public void setSquareCover(String squareCover) {
        this.squareCover = squareCover;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public long getNewestEpId() {
        return newestEpId;
    }

    public void setNewestEpId(long newestEpId) {
        this.newestEpId = newestEpId;
    }

    public int getNewestEpIndex() {
        return newestEpIndex;
    }

    public void setNewestEpIndex(int newestEpIndex) {
        this.newestEpIndex = newestEpIndex;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public long getPubTime() {
        return pubTime;
    }

    public void setPubTime(long pubTime) {
        this.pubTime = pubTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public long getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(long seasonId) {
        this.seasonId = seasonId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOty() {
        return oty;
    }

    public void setOty(int oty) {
        this.oty = oty;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public int getIsStarted() {
        return isStarted;
    }

    public void setIsStarted(int isStarted) {
        this.isStarted = isStarted;
    }
}
