package com.dallevex.keke.mediaplayer.constants;

/**
 * Server-side show types; addRemoteDanmaku maps top and unknown values alike.
 */
public interface DanmakuType {
    /**
     * 滚动弹幕
     */
    public static final int TYPE_SCROLL = 0;
    /**
     * 顶部弹幕
     */
    public static final int TYPE_TOP = 1;
    /**
     * 底部弹幕
     */
    public static final int TYPE_BOTTOM = 2;
}
