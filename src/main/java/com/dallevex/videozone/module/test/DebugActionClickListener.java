/*
 * Click handler that forwards each click to saveDanmakuCount on the debug activity it holds.
 */
package com.dallevex.videozone.module.test;

import android.view.View;

class DebugActionClickListener implements View.OnClickListener {

    final DebugAct activity;

    DebugActionClickListener(DebugAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveDanmakuCount();
    }
}
