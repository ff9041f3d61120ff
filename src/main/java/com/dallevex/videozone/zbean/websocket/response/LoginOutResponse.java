package com.dallevex.videozone.zbean.websocket.response;

/**
 * 长连接登出结果 (102); the app reads nothing from it.
 */
public class LoginOutResponse {
}
