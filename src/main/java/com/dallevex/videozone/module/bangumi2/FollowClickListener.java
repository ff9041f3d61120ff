/*
 * Handles a tap on a row's follow icon by asking the adapter's followListener to follow or
 * unfollow that season.
 */
package com.dallevex.videozone.module.bangumi2;

import android.app.Activity;
import android.view.View;

import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.zbean.bangumi.BangumiCommInfo;

class FollowClickListener implements View.OnClickListener {
    final BangumiCommAdapter adapter;
    final BangumiCommInfo bangumiInfo;
    final int position;

    FollowClickListener(BangumiCommAdapter adapter, BangumiCommInfo bangumiInfo, int position) {
        this.adapter = adapter;
        this.bangumiInfo = bangumiInfo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Returns without action when the login helper call returns true or no follow listener is
        // set. adapter.context must be an Activity.
        if (LoginHelper.ensureLoggedIn((Activity)adapter.context) || adapter.followListener == null) {
            return;
        }
        // 未关注
        if (bangumiInfo.getIsFollow() == 0) {
            // isFollow 0 requests "follow"; any other value requests "unfollow".
            adapter.followListener.onFollowAction(
                    position, bangumiInfo.getSeasonId(), bangumiInfo.getOty(), bangumiInfo.getIsFinish(), "follow");
        } else {
            adapter.followListener.onFollowAction(
                    position, bangumiInfo.getSeasonId(), bangumiInfo.getOty(), bangumiInfo.getIsFinish(), "unfollow");
        }
    }
}
