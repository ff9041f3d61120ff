/*
 * Groups one bangumi's data: its subject, staff, episodes, comments and videos, plus repin and
 * share values, each behind a plain getter and setter with no checks. Java serialization of an
 * instance fails with NotSerializableException if the stored subject, or any list or list element,
 * is not serializable.
 */
package com.dallevex.videozone.zbean.bangumi;

import java.io.Serializable;
import java.util.List;

public class BangumiInfo implements Serializable {

    private BangumiSubject subject;
    private List<BangumiStaff> staffs;
    /**
     * Every list field stays null until its setter is called, so callers must handle null as well
     * as empty lists.
     */
    private List<BangumiEpisode> episodes;
    private List<BangumiCommentInfo> comments;
    private List<BangumiVideo> videos;
    private int repin;
    private String share;

    public BangumiSubject getSubject() {
        return subject;
    }

    public void setSubject(BangumiSubject subject) {
        this.subject = subject;
    }

    public List<BangumiStaff> getStaffs() {
        return staffs;
    }

    public void setStaffs(List<BangumiStaff> staffs) {
        this.staffs = staffs;
    }

    public List<BangumiEpisode> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(List<BangumiEpisode> episodes) {
        this.episodes = episodes;
    }

    public List<BangumiCommentInfo> getComments() {
        return comments;
    }

    public void setComments(List<BangumiCommentInfo> comments) {
        this.comments = comments;
    }

    public List<BangumiVideo> getVideos() {
        return videos;
    }

    public void setVideos(List<BangumiVideo> videos) {
        this.videos = videos;
    }

    public int getRepin() {
        return repin;
    }

    public void setRepin(int repin) {
        this.repin = repin;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }
}
