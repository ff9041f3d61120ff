/*
 * Holds a user id and a push setting as plain Serializable fields with accessors; neither value is
 * checked, and both start at 0.
 */
package com.dallevex.videozone.zbean;

import java.io.Serializable;

public class UserConfig implements Serializable {

    private long userId;
    private int push;

    public int getPush() {
        return push;
    }

    public void setPush(int push) {
        this.push = push;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
