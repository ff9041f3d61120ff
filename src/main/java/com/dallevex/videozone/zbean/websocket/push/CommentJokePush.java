package com.dallevex.videozone.zbean.websocket.push;

/**
 * 评论推送 (1000); the app reads nothing from it.
 */
public class CommentJokePush {
}
