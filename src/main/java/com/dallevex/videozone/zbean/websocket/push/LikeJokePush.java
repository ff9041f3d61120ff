package com.dallevex.videozone.zbean.websocket.push;

/**
 * 点赞推送 (2000); the app reads nothing from it.
 */
public class LikeJokePush {
}
