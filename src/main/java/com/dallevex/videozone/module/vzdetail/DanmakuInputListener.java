/*
 * Reports each danmaku sent from the player's top input view through the fragment's reportBarrage,
 * passing the text unchanged.
 */
package com.dallevex.videozone.module.vzdetail;

import com.dallevex.keke.mediaplayer.widget.top.TopInputDanmakuView;

class DanmakuInputListener implements TopInputDanmakuView.SendListener {

    final VzDetailFragment fragment;

    DanmakuInputListener(VzDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSend(String text) {
        fragment.reportBarrage(text);
    }
}
