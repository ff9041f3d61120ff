package com.dallevex.videozone.zbean.websocket.response;

/**
 * 长连接登录结果 (101): code 200 on success, and the key for later frames.
 */
public class LoginResponse {

    private int code;
    private String key;

    public int getCode() {
        return code;
    }

    public String getKey() {
        return key;
    }
}
