/*
 * Holds the video bound to one list row and, on tap, passes it to the adapter's listener if one is
 * set; the listener is read at click time, not at bind.
 */
package com.dallevex.videozone.module.bangumi.around.adapter;

import android.view.View;

import com.dallevex.videozone.zbean.bangumi.BangumiRelateVideo;

class VideoClickListener implements View.OnClickListener {
    final BangumiAroundAdapter adapter;
    final BangumiRelateVideo video;

    VideoClickListener(BangumiAroundAdapter adapter, BangumiRelateVideo video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        if (null != adapter.listener) {
            adapter.listener.onVideoClick(video);
        }
    }
}
