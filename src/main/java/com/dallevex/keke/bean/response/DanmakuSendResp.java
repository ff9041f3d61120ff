package com.dallevex.keke.bean.response;

/**
 * Answer of a danmaku send; the app reads nothing from it, the server sends an empty object.
 */
public class DanmakuSendResp {
}
