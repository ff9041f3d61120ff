/*
 * Handles taps on a home video card and chooses where to go by the entry's oty. An oty of 200
 * passes the whole entry to VzDetailUtil.goVzDetail; any other value opens the bangumi screen with
 * the video id and oty. The delegate's context must be an Activity.
 */
package com.dallevex.videozone.module.home.adapter.delegate;

import android.app.Activity;
import android.view.View;

import com.dallevex.videozone.module.vzdetail.VzDetailUtil;
import com.dallevex.videozone.util.ActivityUtil;
import com.dallevex.videozone.zbean.home.video.HomeVideoEntry;

class VideoItemClickListener implements View.OnClickListener {

    final HomeVideoDelegate delegate;
    final HomeVideoEntry entry;

    VideoItemClickListener(HomeVideoDelegate delegate,HomeVideoEntry entry) {
        this.delegate = delegate;
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {
        if (entry.getOty() == 200) {
            VzDetailUtil.goVzDetail((Activity) delegate.context,entry);
        } else {
            ActivityUtil.openBangumi((Activity) delegate.context, entry.getVideoId(), entry.getOty());
        }
    }
}
