package com.dallevex.videozone.zbean.websocket.request;

/**
 * 长连接登出 (102): the user and session uid.
 */
public class LoginOutRequest {

    private String userId;
    private String vzUid;

    public LoginOutRequest(String userId, String vzUid) {
        this.userId = userId;
        this.vzUid = vzUid;
    }
}
