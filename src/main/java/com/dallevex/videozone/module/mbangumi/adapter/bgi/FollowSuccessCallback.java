/*
 * When a follow request succeeds, marks the item as followed, redraws the icon the listener holds
 * and reports a chase event with the adapter's channel id.
 */
package com.dallevex.videozone.module.mbangumi.adapter.bgi;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.videozone.module.mbangumi.report.MBangumiReporter;
import com.dallevex.videozone.util.follow.FollowHttpUtils;

class FollowSuccessCallback implements FollowHttpUtils.ResultCallback<String> {
    final FollowClickListener listener;

    FollowSuccessCallback(FollowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String s) {
        listener.info.setIsFollow(1);
        listener.adapter.bindFollowIcon(listener.view, listener.info.getIsFollow());
        MBangumiReporter.reportAniLibChase(listener.adapter.channelId, listener.info.getSeasonId());
    }

    /**
     * Failures are ignored, so the item keeps isFollow 0 and the icon is not changed.
     */
    @Override
    public void onError(BaseException e) {

    }
}
