/*
 * Loads a user's info for a UserDetailView. Non-positive ids are rejected without a request;
 * otherwise UserInfoCallback is subscribed to the API call.
 */
package com.dallevex.videozone.module.user;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.videozone.biz.net.VideoZoneApiClient;

/**
 * usercenter presenter class
 */

public class UserDetailPresenter extends BasePresenter<UserDetailView> {

    private static final String TAG = "UserDetailPresenter";

    public UserDetailPresenter(UserDetailView view) {
        super(view);
    }

    public void loadUser(long userId) {
        // Ids of 0 or below report a load error to an attached view instead of sending a request.
        if (userId <= 0 && view != null) {
            view.showLoadError();
            Logger.info(TAG, " userId = " + userId);
        } else {
            // The callback sends the result back to this presenter's view.
            addSubscription(VideoZoneApiClient.getUserInfo(userId).subscribeWith(new UserInfoCallback(this)));
        }

    }

}
