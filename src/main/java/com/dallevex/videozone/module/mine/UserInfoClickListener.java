/*
 * Logs a tap on the user header and asks the fragment to open the profile screen through
 * openProfile.
 */
package com.dallevex.videozone.module.mine;

import android.view.View;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.report.stat.AnalyticsReporter;

class UserInfoClickListener implements View.OnClickListener {
    final MineFragment fragment;

    UserInfoClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsReporter.getInstance(BaseApp.appContext).onEvent("my_profile");
        fragment.openProfile();
    }
}
