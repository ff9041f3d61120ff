/*
 * Bridges adapter follow taps to the presenter's request and to channel chase/unchase reports.
 */
package com.dallevex.videozone.module.bangumi.list;

import android.text.TextUtils;

import com.dallevex.videozone.module.bangumi2.FollowActionListener;
import com.dallevex.videozone.module.mbangumi.report.MBangumiReporter;

class FollowActionForwarder implements FollowActionListener {
    final BangumiListFragment fragment;

    FollowActionForwarder(BangumiListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onFollowAction(int position, long seasonId, int oty, int isFinish, String type) {
        ((BangumiListPresenter) fragment.getPresenter()).followBangumi(position,
                seasonId, oty, isFinish, type);

        // The report fires when the request is sent, not when it succeeds. Any type other than
        // "follow" or "unfollow" still sends the request, with no report.
        if (TextUtils.equals("follow", type)) {
            MBangumiReporter.reportAniChannelChase(fragment.chnlId, seasonId);
        } else if (TextUtils.equals("unfollow", type)) {
            MBangumiReporter.reportAniChannelUnchase(fragment.chnlId, seasonId);
        }
    }
}
