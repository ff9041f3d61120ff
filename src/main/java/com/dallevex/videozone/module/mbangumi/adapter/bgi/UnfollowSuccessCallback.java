/*
 * When an unfollow request succeeds, marks the item as not followed, redraws the icon the listener
 * holds and reports an unchase event with the adapter's channel id.
 */
package com.dallevex.videozone.module.mbangumi.adapter.bgi;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.videozone.module.mbangumi.report.MBangumiReporter;
import com.dallevex.videozone.util.follow.FollowHttpUtils;

class UnfollowSuccessCallback implements FollowHttpUtils.ResultCallback<String> {
    final FollowClickListener listener;

    UnfollowSuccessCallback(FollowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String s) {
        listener.info.setIsFollow(0);
        listener.adapter.bindFollowIcon(listener.view, listener.info.getIsFollow());
        MBangumiReporter.reportAniLibUnchase(listener.adapter.channelId, listener.info.getSeasonId());
    }

    /**
     * Failures are ignored, so the item keeps its followed flag and the icon is not changed.
     */
    @Override
    public void onError(BaseException e) {

    }
}
