/*
 * Holds a TopInputDanmakuView reference and supplies a click handler with an empty body, so clicks
 * reaching it change nothing.
 */
package com.dallevex.keke.mediaplayer.widget.top;

import android.view.View;

class TopInputDanmakuClickListener implements View.OnClickListener {
    final TopInputDanmakuView danmakuView;

    TopInputDanmakuClickListener(TopInputDanmakuView danmakuView) {
        this.danmakuView = danmakuView;
    }

    @Override
    public void onClick(View v) {

    }
}
