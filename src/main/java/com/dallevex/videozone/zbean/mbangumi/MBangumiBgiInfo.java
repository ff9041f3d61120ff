/*
 * Serializable record for one bangumi card, combining display data (covers, title, origin name,
 * area, tags, rating) with follow state, episode progress, ordering and several int state codes.
 * Every field is set and read through plain accessors with no validation, so codes and counts are
 * kept exactly as supplied.
 */
package com.dallevex.videozone.zbean.mbangumi;

import com.dallevex.videozone.zbean.bangumi.BangumiCommInfo;

import java.io.Serializable;
import java.util.List;

public class MBangumiBgiInfo implements Serializable {

    /**
     * cover and squareCover are separate image strings with no fallback between them.
     */
    private String cover;
    /**
     * isFinish and status both carry a completion value (1 means 已完结 in each) but are stored
     * separately and never reconciled here.
     */
    private int isFinish;                       // 是否完结，1:已完结, 0:未完结
    /**
     * Only 0 and 1 are documented; any other int is stored unchanged.
     */
    private int isFollow;                       // 追番状态： 0没有追番 1已追番
    private int isStarted;                      // 是否已开始 即将没开始 稍后开播 等
    private String makeArea;                   // 地区
    /**
     * An int here, unlike the long used for the same value in HomeFollowBgiInfo, so ids are
     * limited to the int range, at most 2147483647.
     */
    private int newestEpId;                     // 最新分集ID
    private int newestEpIndex;                  // 最新分集
    private int order;                          // 番剧排序ID
    /**
     * Defines four codes, 0 to 3, one more than the oty field in HomeFollowBgiInfo.
     */
    private int oty;                           // 番剧类型   0 直播 ，1点播 2 预告 3 3段式预告
    /**
     * The setter keeps the given list object itself, so later changes to that list show through
     * getPlayFirst.
     */
    private List<String> playFirst;             // 主页地址
    private long pubTime;                       // 发布时间
    /**
     * getRating returns null whenever no rating was set, so callers reading fields of RateInfo
     * must check for null first.
     */
    private BangumiCommInfo.RateInfo rating;    // 评分，部分为空
    private long seasonId;                      // 番剧ID
    private String squareCover;
    /**
     * These codes differ from HomeFollowBgiInfo.status: here 0 means 放送中 and 1 已完结, there 0 is 直播
     * and 1 预告, so the two status fields cannot be compared directly.
     */
    private int status;                         // 总共状态 未开始-1 放送中 0 已完结 1
    private List<String> tags;                  // 标签
    private String title;                       // 标题
    /**
     * Not checked against newestEpIndex; the two counts are independent.
     */
    private int totalCount;                     // 系列总数量
    private String originName;                  // 他国名

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsStarted() {
        return isStarted;
    }

    public void setIsStarted(int isStarted) {
        this.isStarted = isStarted;
    }

    public String getMakeArea() {
        return makeArea;
    }

    public void setMakeArea(String makeArea) {
        this.makeArea = makeArea;
    }

    public int getNewestEpId() {
        return newestEpId;
    }

    public void setNewestEpId(int newestEpId) {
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

    public int getOty() {
        return oty;
    }

    public void setOty(int oty) {
        this.oty = oty;
    }

    public List<String> getPlayFirst() {
        return playFirst;
    }

    public void setPlayFirst(List<String> playFirst) {
        this.playFirst = playFirst;
    }

    public long getPubTime() {
        return pubTime;
    }

    public void setPubTime(long pubTime) {
        this.pubTime = pubTime;
    }

    public BangumiCommInfo.RateInfo getRating() {
        return rating;
    }

    public void setRating(BangumiCommInfo.RateInfo rating) {
        this.rating = rating;
    }

    public long getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(long seasonId) {
        this.seasonId = seasonId;
    }

    public String getSquareCover() {
        return squareCover;
    }

    public void setSquareCover(String squareCover) {
        this.squareCover = squareCover;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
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

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }
}
