/*
 * Click handler that forwards each click to openTestVideo on the debug activity it holds.
 */
package com.dallevex.videozone.module.test;

import android.view.View;

class DebugUpdateClickListener implements View.OnClickListener {

    final DebugAct activity;

    DebugUpdateClickListener(DebugAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openTestVideo();
    }
}
