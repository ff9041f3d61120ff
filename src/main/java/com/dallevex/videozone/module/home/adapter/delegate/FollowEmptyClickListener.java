/*
 * Opens the search screen when the follow row's empty view is tapped, using the follow delegate's
 * context, which must be an Activity for the cast to succeed.
 */
package com.dallevex.videozone.module.home.adapter.delegate;

import android.app.Activity;
import android.view.View;

import com.dallevex.videozone.util.ActivityUtil;

class FollowEmptyClickListener implements View.OnClickListener {

    final HomeFollowDelegate adapter;

    FollowEmptyClickListener(HomeFollowDelegate adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        //登不登陆，都是打开搜索界面
        ActivityUtil.openSearch((Activity) adapter.context);
    }
}
