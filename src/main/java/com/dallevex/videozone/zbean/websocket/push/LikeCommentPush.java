package com.dallevex.videozone.zbean.websocket.push;

/**
 * 评论点赞推送 (2001); the app reads nothing from it.
 */
public class LikeCommentPush {
}
