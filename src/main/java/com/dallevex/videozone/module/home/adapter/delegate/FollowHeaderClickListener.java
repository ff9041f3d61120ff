/*
 * Handles taps on the follow section header. When LoginHelper.ensureLoggedIn returns false, it
 * opens the user's followed-bangumi screen and reports the click; when it returns true, nothing
 * more happens here. The delegate's context must be an Activity.
 */
package com.dallevex.videozone.module.home.adapter.delegate;

import android.app.Activity;
import android.view.View;

import com.dallevex.videozone.module.home.report.HomeReport;
import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.util.ActivityUtil;

class FollowHeaderClickListener implements View.OnClickListener {

    final HomeFollowDelegate adapter;

    FollowHeaderClickListener(HomeFollowDelegate adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (!LoginHelper.ensureLoggedIn((Activity) adapter.context)) {
            ActivityUtil.openMineBangumi((Activity) adapter.context);
            HomeReport.reportMyChase();
        }
    }
}
