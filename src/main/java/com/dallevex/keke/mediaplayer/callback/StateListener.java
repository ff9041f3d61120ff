package com.dallevex.keke.mediaplayer.callback;

/**
 * 视图状态改变通知
 */
public interface StateListener {

    /**
     * 状态改变通知
     *
     * @param state 当前状态
     */
    void onStateChanged(int state);
}
