/*
 * Single-method callback interface that receives a source url string when notified.
 */
package com.dallevex.keke.mediaplayer.callback;

/**
 * 视频源改变通知
 */

public interface SourceListener {

    void onSourceChanged(String url);
}
