/*
 * Confirm button of the logout dialog. It clears the login state through LoginHelper.logoutAll and
 * only then closes the settings page.
 */
package com.dallevex.videozone.module.setting;

import android.view.View;

import com.dallevex.videozone.module.login.LoginHelper;

class LogoutConfirmClickListener implements View.OnClickListener {
     final SettingFragment settingFragment;

     LogoutConfirmClickListener(SettingFragment settingFragment) {
          this.settingFragment = settingFragment;
     }

     @Override
     public void onClick(View view) {
          LoginHelper.logoutAll();
          settingFragment.closePage();
     }
}
