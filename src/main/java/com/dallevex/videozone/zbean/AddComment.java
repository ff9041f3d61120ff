package com.dallevex.videozone.zbean;

/**
 * 发表评论的结果: id, time and text of the comment as stored.
 */
public class AddComment {

    private long id;
    private long createTime;
    private String text;

    public long getId() {
        return id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getText() {
        return text;
    }
}
