/*
 * Holds one comment or reply as parsed from the server, plus one row type that the list sets
 * itself. A reply uses the same class, with toUid, toNick and pid naming whom and what it answers.
 * A comment may nest its first replies in replyInfo, the same shape that CommentList.getReply()
 * gives per comment id. Every field has a setter, so callers can patch a parsed item in place.
 */
package com.dallevex.videozone.zbean;

/**
 * 评论: a comment or reply; localCommentType marks the list rows the app adds itself.
 */
public class CommentInfo {

    private long id;
    private long userId;
    private String nick;
    private String avatar;
    private String text;
    private long createTime;
    private long diggCount;
    /**
     * A missing value is the int default 0, so any state other than 1 reads as not liked;
     * setDiggState leaves diggCount untouched, so the two are changed separately.
     */
    private int diggState;                  // 1 已点赞
    private int replyCount;
    private CommentReplyInfo replyInfo;
    private long toUid;                     // 回复的用户
    private String toNick;
    private long pid;                       // 父评论
    /**
     * Parsed items keep the default 0 and so render as plain comments; only setLocalCommentType
     * gives the 1 and 2 rows.
     */
    private int localCommentType;           // 0 评论, 1 头部/计数, 2 顶部

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getDiggCount() {
        return diggCount;
    }

    public void setDiggCount(long diggCount) {
        this.diggCount = diggCount;
    }

    public int getDiggState() {
        return diggState;
    }

    public void setDiggState(int diggState) {
        this.diggState = diggState;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public CommentReplyInfo getReplyInfo() {
        return replyInfo;
    }

    public void setReplyInfo(CommentReplyInfo replyInfo) {
        this.replyInfo = replyInfo;
    }

    public long getToUid() {
        return toUid;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }

    public String getToNick() {
        return toNick;
    }

    public void setToNick(String toNick) {
        this.toNick = toNick;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public int getLocalCommentType() {
        return localCommentType;
    }

    public void setLocalCommentType(int localCommentType) {
        this.localCommentType = localCommentType;
    }
}
