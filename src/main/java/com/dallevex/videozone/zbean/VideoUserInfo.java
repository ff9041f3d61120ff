/*
 * Read-only uploader summary; it implements Serializable because it sits as a field in the
 * Serializable HomeVideoEntry and HomeVideoInfo cards.
 */
package com.dallevex.videozone.zbean;

import java.io.Serializable;

/**
 * 视频作者: the uploader of a video.
 */
public class VideoUserInfo implements Serializable {

    private long userId;
    private String nick;
    private String avatar;
    private long follows;                   // 粉丝数

    public long getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getFollows() {
        return follows;
    }
}
