/*
 * Click handler that opens a bangumi page through ActivityUtil with the fixed arguments 61040205
 * and 100.
 */
package com.dallevex.videozone.module.test;

import android.view.View;

import com.dallevex.videozone.util.ActivityUtil;

class ShareClickListener implements View.OnClickListener {

    final DebugAct activity;

    ShareClickListener(DebugAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityUtil.openBangumi(activity, 61040205L, 100);
    }
}
