/*
 * Click handler that only asks the debug activity it holds to log its memory state.
 */
package com.dallevex.videozone.module.test;

import android.view.View;

class DebugRefreshClickListener implements View.OnClickListener {

    final DebugAct activity;

    DebugRefreshClickListener(DebugAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logMemoryState();
    }
}
