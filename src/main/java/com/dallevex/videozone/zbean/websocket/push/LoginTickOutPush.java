package com.dallevex.videozone.zbean.websocket.push;

/**
 * 顶号推送 (400): the account logged in elsewhere.
 */
public class LoginTickOutPush {
}
