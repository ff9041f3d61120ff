package com.dallevex.keke.bean.local;

/**
 * Tag kept on each shown danmaku: the item id, its author and its play time.
 */
public class DanmakuTagBean {

    private long id;
    private long userId;
    private long time;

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

    public void setTime(long time) {
        this.time = time;
    }
}
