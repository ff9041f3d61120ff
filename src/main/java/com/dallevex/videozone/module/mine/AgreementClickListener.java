/*
 * When the agreement text is tapped, opens the service agreement through ActivityUtil.openBrowser,
 * titled with the service-title string and using the URL held by AboutFragment.
 */
package com.dallevex.videozone.module.mine;

import android.view.View;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.setting.AboutFragment;
import com.dallevex.videozone.util.ActivityUtil;

class AgreementClickListener implements View.OnClickListener {
    final MineFragment fragment;

    AgreementClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ActivityUtil.openBrowser(fragment._mActivity, BaseApp.appContext.getString(R.string.service_title), AboutFragment.serviceUrl);
    }
}
