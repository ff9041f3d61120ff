/*
 * Opens the service page in a browser titled with service_title. The URL is
 * AboutFragment.serviceUrl, chosen between the test and normal address when AboutFragment was
 * first loaded.
 */
package com.dallevex.videozone.module.setting;

import android.view.View;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.videozone.R;
import com.dallevex.videozone.util.ActivityUtil;

class ServiceClickListener implements View.OnClickListener {
     final AboutFragment aboutFragment;

     ServiceClickListener(AboutFragment aboutFragment) {
          this.aboutFragment = aboutFragment;
     }

     @Override
     public void onClick(View view) {
          ActivityUtil.openBrowser(aboutFragment._mActivity, BaseApp.appContext.getString(R.string.service_title), AboutFragment.serviceUrl);
     }
}
