package com.dallevex.videozone.push;

/**
 * 推送消息的类型
 */

public class PushTypes {

    /** 对象推送 **/
    public static final String OBJECT_PUSH_TYPE = "1001";

}
