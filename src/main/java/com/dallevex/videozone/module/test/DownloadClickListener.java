/*
 * Click handler that opens search through ActivityUtil, using the held debug activity as the
 * launching context.
 */
package com.dallevex.videozone.module.test;

import android.view.View;

import com.dallevex.videozone.util.ActivityUtil;

class DownloadClickListener implements View.OnClickListener {

    final DebugAct activity;

    DownloadClickListener(DebugAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityUtil.openSearch(activity);
    }
}
