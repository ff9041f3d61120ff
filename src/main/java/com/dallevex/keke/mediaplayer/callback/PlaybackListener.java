package com.dallevex.keke.mediaplayer.callback;

/**
 * 播放状态回调
 */

public interface PlaybackListener {

    /**
     * 开始播放通知
     */
    void onStart();

    /**
     * 停止播放通知
     */
    void onStop();

    /**
     * 视频源变化时通知
     *
     * @param url 当前视频的播放地址
     */
    void onSourceChanged(String url);
}
