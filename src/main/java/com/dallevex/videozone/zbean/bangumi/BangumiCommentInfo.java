package com.dallevex.videozone.zbean.bangumi;

import java.io.Serializable;

/**
 * 番剧短评: a review quoted from a review site.
 */
public class BangumiCommentInfo implements Serializable {

    private String avatar;
    private String content;
    private int origin;                     // 1 豆瓣

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getOrigin() {
        return origin;
    }
}
