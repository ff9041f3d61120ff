/*
 * Handles a tap on a row's follow icon. When logged out it opens the login page; otherwise it
 * follows or unfollows the bound item, depending on its current flag.
 */
package com.dallevex.videozone.module.mbangumi.adapter.bgi;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.util.follow.FollowHttpUtils;
import com.dallevex.videozone.zbean.mbangumi.MBangumiBgiInfo;

class FollowClickListener implements View.OnClickListener {
    final BgiRecommendAdapter adapter;
    final MBangumiBgiInfo info;
    final ImageView view;

    FollowClickListener(BgiRecommendAdapter adapter, MBangumiBgiInfo info, ImageView view) {
        this.adapter = adapter;
        this.info = info;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // No request is sent while logged out, and the icon stays unchanged.
        if (!LoginHelper2.isLoggedIn()) {
            LoginHelper.showLoginPage((Context) adapter.context);
            return;
        }

        // The finish flag is sent along with season id and type; the item and icon change only
        // when the matching callback reports success.
        if (info.getIsFollow() == 0) { // 未关注

            FollowHttpUtils.follow(info.getSeasonId(), info.getOty(), info.getIsFinish(), new FollowSuccessCallback(this));
        } else   // 已关注
            FollowHttpUtils.unfollow(info.getSeasonId(), info.getOty(), info.getIsFinish(), new UnfollowSuccessCallback(this));
    }
}
