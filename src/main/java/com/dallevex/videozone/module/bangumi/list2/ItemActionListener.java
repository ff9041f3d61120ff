/*
 * Handles a follow or unfollow tap on a list row. It sends the request through the presenter and
 * reports the action with the tag and the row's id.
 */
package com.dallevex.videozone.module.bangumi.list2;

import android.text.TextUtils;

import com.dallevex.videozone.module.bangumi.BangumiActions;
import com.dallevex.videozone.module.bangumi2.FollowActionListener;
import com.dallevex.videozone.module.mbangumi.report.MBangumiReporter;

class ItemActionListener implements FollowActionListener {

    final BangumiListFragment fragment;

    ItemActionListener(BangumiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFollowAction(int position, long roomId, int roomType, int objectId, String followAction) {
        ((BangumiListPresenter) fragment.getPresenter()).followBangumi(position, roomId, roomType, followAction, objectId);
        // The report is sent as soon as the request goes out, before the request succeeds. An
        // action matching neither constant is still sent but not reported.
        if(TextUtils.equals(BangumiActions.FOLLOW_ACTION, followAction)) {
            MBangumiReporter.reportAniTagChase(fragment.bangumiType, roomId);
        } else if(TextUtils.equals(BangumiActions.UNFOLLOW_ACTION, followAction)) {
            MBangumiReporter.reportAniTagUnchase(fragment.bangumiType, roomId);
        }
    }
}
