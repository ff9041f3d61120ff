/*
 * Logs a tap on the followed-series entry, then opens that page only when
 * LoginHelper.ensureLoggedIn returns false for the hosting activity.
 */
package com.dallevex.videozone.module.mine;

import android.view.View;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.util.ActivityUtil;

class BanmiguClickListener implements View.OnClickListener {
    final MineFragment fragment;

    BanmiguClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The event is logged before the login check, so every tap is counted whatever the check
        // returns.
        AnalyticsReporter.getInstance(BaseApp.appContext).onEvent("my_mychase");
        if (!LoginHelper.ensureLoggedIn(fragment.getActivity())) {
            ActivityUtil.openMineBangumi(fragment._mActivity);
        }
    }
}
