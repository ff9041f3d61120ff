package com.dallevex.videozone.zbean.websocket.request;

/**
 * 长连接登录 (100): session uid, device, user agent and whether to use a key.
 */
public class LoginRequest {

    private String vzUid;
    private String deviceId;
    private String userAgent;
    private int useKey;

    public LoginRequest(String vzUid, String deviceId, String userAgent, int useKey) {
        this.vzUid = vzUid;
        this.deviceId = deviceId;
        this.userAgent = userAgent;
        this.useKey = useKey;
    }
}
