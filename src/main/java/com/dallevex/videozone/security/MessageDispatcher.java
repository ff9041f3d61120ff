/*
 * Maps websocket push message ids to the bean classes they decode into. registerMessages fills the
 * map once. WebSocketManager then looks up each incoming id it does not handle itself and decodes
 * the packet into the class returned.
 */
package com.dallevex.videozone.security;

import android.util.Log;

import com.dallevex.keke.common.log.Logger;
import com.dallevex.videozone.zbean.websocket.push.CommentJokePush;
import com.dallevex.videozone.zbean.websocket.push.LikeCommentPush;
import com.dallevex.videozone.zbean.websocket.push.LikeJokePush;
import com.dallevex.videozone.zbean.websocket.push.LoginTickOutPush;

import java.util.HashMap;

/**
 * websocket消息分发器
 *
 */
public class MessageDispatcher {
    private final String TAG = "WebSocketDispatcher";
    /**
     * Keyed by message id; only register writes to it, so it holds just the ids given in
     * registerMessages.
     */
    private HashMap<Integer, Class> handlers = new HashMap<>();

    /**
     * 注册所有msgid对象
     */
    public void registerMessages() {
        register(1000, CommentJokePush.class);//段子评论推送
        register(2001, LikeCommentPush.class);//段子评论点赞推送
        register(2000, LikeJokePush.class);//段子点赞
        register(400, LoginTickOutPush.class);//顶号登录推送
    }

    /**
     * 根据msgid查询到对应的类
     */
    public Class getMsgClass(int msgId) {
        Class queryC = null;
        // Unknown ids yield null after a log line, and the caller uses that null to drop the
        // packet.
        if (!handlers.containsKey(msgId)) {
            Logger.info(TAG, "getMsgClass, msId is not find");
        } else {
            queryC = handlers.get(msgId);
        }

        return queryC;
    }

    /**
     * 传入msgid，包含对应的类对象
     */
    private void register(int msgId, Class clazz) {
        // A repeated id keeps the first class, and the later one is dropped with an error log.
        if (handlers.containsKey(msgId)) {
            Log.e(TAG, "registerMessageClass error: duplicate uri handler for uri " + msgId);
            return;
        }
        handlers.put(msgId, clazz);
    }
}
