package com.dallevex.keke.mediaplayer.widget.tip.data;

/**
 * Set on TextTipExView through setTipDelegate and called from notifyTipDismissed.
 */
public interface TipCallback {

    /**
     * 消息消失回调
     *
     * @param tip 消失的消息
     */
    void onTipDismissed(TipInfo tip);
}
