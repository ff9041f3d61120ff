/*
 * Opens the video detail for a tapped item in the user video list, using the first page's id.
 * Nothing happens unless the item's context is an Activity, the status is not 0 and the item has
 * at least one page.
 */
package com.dallevex.videozone.module.user.list;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.util.ActivityUtil;
import com.dallevex.videozone.zbean.home.video.HomeItemVideoPage;
import com.dallevex.videozone.zbean.home.video.HomeVideoInfo;

import java.util.List;

/**
 *      clickListener
 */
class VideoClickListener implements View.OnClickListener {
    final UserVideoAdapter adapter;
    final ViewHolder holder;
    final HomeVideoInfo videoInfo;

    VideoClickListener(UserVideoAdapter adapter, ViewHolder holder, HomeVideoInfo videoInfo) {
        this.adapter = adapter;
        this.holder = holder;
        this.videoInfo = videoInfo;
    }

    @Override
    public void onClick(View v) {
        // The context comes from the clicked item's view, and launching needs it to be an
        // Activity.
        Context context = holder.itemView.getContext();

        if (context != null) {
            if (context instanceof Activity) {
                // The status is logged only in debug builds.
                if (AppStorage.isDebug()) {
                    Log.i("UserLiskAdapter", "onClick: homeVideoInfo.getStatus() = " + videoInfo.getStatus());
                }
                // Status 0 matches the adapter's unchecked layout, which hides the play button, so
                // those items do not open.
                if (videoInfo.getStatus() != 0) {
                    List<HomeItemVideoPage> pages = videoInfo.getPages();
                    if (pages != null && pages.size() > 0) {

                        HomeItemVideoPage homeItemVideoPage = pages.get(0);
                        ActivityUtil.openVideoDetailWithPage((Activity) context, videoInfo.getVideoId(), homeItemVideoPage.getPageId(), videoInfo.getOty());
                    }
                }
            }
        }
    }


}
