/*
 * Success callback for a follow request from the recommend list. It marks the entry as followed
 * and redraws the icon on the view the click listener captured. Errors are ignored, so the entry
 * keeps its unfollowed state.
 */
package com.dallevex.videozone.module.home.adapter.recommend;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.videozone.util.follow.FollowHttpUtils;

class FollowCallback implements FollowHttpUtils.ResultCallback<String> {
    final RecommendFollowClickListener listener;

    FollowCallback(RecommendFollowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String msg) {
        listener.info.setIsFollow(1);
        listener.adapter.updateFollowIcon(listener.followView, listener.info.getIsFollow());
    }

    @Override
    public void onError(BaseException code) {
    }
}
