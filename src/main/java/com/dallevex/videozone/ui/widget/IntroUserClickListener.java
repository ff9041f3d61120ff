/*
 * Opens the user detail screen for the given user's id. The head's context must be an Activity, or
 * the cast throws ClassCastException.
 */
package com.dallevex.videozone.ui.widget;

import android.app.Activity;
import android.view.View;

import com.dallevex.videozone.util.ActivityUtil;
import com.dallevex.videozone.zbean.VideoUserInfo;

class IntroUserClickListener implements View.OnClickListener {
    final VzIntroHead head;
    final VideoUserInfo userInfo;

    IntroUserClickListener(VzIntroHead head, VideoUserInfo userInfo) {
        this.head = head;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        ActivityUtil.openUserDetail((Activity) head.getContext(), userInfo.getUserId());
    }
}
