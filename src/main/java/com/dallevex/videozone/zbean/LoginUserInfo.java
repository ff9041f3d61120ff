package com.dallevex.videozone.zbean;

/**
 * 登录信息: the user the own server logged in, with the session uid.
 */
public class LoginUserInfo {

    private com.dallevex.videozone.zbean.UserInfo user;
    private String vzUid;

    public com.dallevex.videozone.zbean.UserInfo getUser() {
        return user;
    }

    public void setUser(com.dallevex.videozone.zbean.UserInfo user) {
        this.user = user;
    }

    public String getVzUid() {
        return vzUid;
    }
}
