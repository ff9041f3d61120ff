/*
 * Built with both values; either can be replaced through its setter, and the class has no getters
 * to read them back.
 */
package com.dallevex.videozone.zbean.websocket.request;

/**
 * 心跳 (104): the user id and session uid.
 */
public class HeartbeatRequest {

    private String jkUid;
    private String jkDid;

    public HeartbeatRequest(String jkUid, String jkDid) {
        this.jkUid = jkUid;
        this.jkDid = jkDid;
    }

    public void setJkUid(String jkUid) {
        this.jkUid = jkUid;
    }

    public void setJkDid(String jkDid) {
        this.jkDid = jkDid;
    }
}
