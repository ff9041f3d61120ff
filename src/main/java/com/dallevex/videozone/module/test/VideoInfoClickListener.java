/*
 * Click handler that opens the user detail screen through ActivityUtil with the fixed argument
 * 5000128.
 */
package com.dallevex.videozone.module.test;

import android.view.View;

import com.dallevex.videozone.util.ActivityUtil;

class VideoInfoClickListener implements View.OnClickListener {

    final DebugAct activity;

    VideoInfoClickListener(DebugAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityUtil.openUserDetail(activity, 5000128L);
    }
}
