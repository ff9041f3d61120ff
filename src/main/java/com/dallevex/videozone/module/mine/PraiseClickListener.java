/*
 * Logs a tap on the likes entry. When LoginHelper.ensureLoggedIn returns false for the hosting
 * activity, it opens the user detail options for the current user id with the flag set to true.
 */
package com.dallevex.videozone.module.mine;

import android.view.View;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.util.ActivityUtil;

class PraiseClickListener implements View.OnClickListener {
    final MineFragment fragment;

    PraiseClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsReporter.getInstance(BaseApp.appContext).onEvent("my_like");
        if (!LoginHelper.ensureLoggedIn(fragment.getActivity())) {
            // The user id is read from LoginHelper2 at tap time, not when the listener was made.
            ActivityUtil.openUserDetailOptions(fragment.getActivity(), LoginHelper2.getUserId(), true);
        }
    }
}
