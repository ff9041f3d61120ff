package com.dallevex.keke.mediaplayer.callback;

/**
 * 控制播放事件通知
 */
public interface ControlListener {

    /**
     * 播放
     */
    void onPlay();

    /**
     * 暂停
     */
    void onPause();

    /**
     * 跳转
     */
    void onSeek();

    /**
     * 完成
     */
    void onComplete();
}
