/*
 * Click handler for the terms-of-service link in InputPhoneView. It opens ActivityUtil's browser
 * screen at AboutFragment.serviceUrl, titled with the service_title string. The stored context is
 * cast to Activity on every click, so it must be an Activity.
 */
package com.dallevex.videozone.module.login.register.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.setting.AboutFragment;
import com.dallevex.videozone.util.ActivityUtil;

class ServiceClickListener implements View.OnClickListener {
    final InputPhoneView phoneView;
    final Context context;

    ServiceClickListener(InputPhoneView phoneView, Context context) {
        this.phoneView = phoneView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ActivityUtil.openBrowser((Activity) context, BaseApp.appContext.getString(R.string.service_title), AboutFragment.serviceUrl);
    }
}
