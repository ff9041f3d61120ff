/*
 * Click handler on a recommend card's follow icon. It sends logged-out users to the login page;
 * otherwise it sends a follow or unfollow request for the bound entry. Its three fields are read
 * by the callbacks, which update the entry and the icon only after the request succeeds.
 */
package com.dallevex.videozone.module.home.adapter.recommend;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.util.follow.FollowHttpUtils;
import com.dallevex.videozone.zbean.home.recommend.HomeRecommendBgiInfo;

class RecommendFollowClickListener implements View.OnClickListener {

    final RecommendAdapter adapter;
    final HomeRecommendBgiInfo info;
    final ImageView followView;

    RecommendFollowClickListener(RecommendAdapter adapter, HomeRecommendBgiInfo info, ImageView followView) {
        this.adapter = adapter;
        this.info = info;
        this.followView = followView;
    }

    @Override
    public void onClick(View v) {
        if (!LoginHelper2.isLoggedIn()) {
            LoginHelper.showLoginPage((Context) adapter.context);
            return;
        }

        // The follow flag is not changed here, so the icon stays as it is until a callback reports
        // success; the season id, oty and finish flag are passed to the request as given.
        if (info.getIsFollow() == 0) {
            FollowHttpUtils.follow(info.getSeasonId(), info.getOty(), info.getIsFinish(),
                    new FollowCallback(this));
        } else {
            FollowHttpUtils.unfollow(info.getSeasonId(), info.getOty(), info.getIsFinish(),
                    new UnfollowCallback(this));
        }
    }
}
