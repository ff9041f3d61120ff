package com.dallevex.videozone.zbean.websocket.response;

/**
 * 心跳结果 (105): code 200 on success.
 */
public class HeartbeatResponse {

    private int code;

    public int getCode() {
        return code;
    }
}
