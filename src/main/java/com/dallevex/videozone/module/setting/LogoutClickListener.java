/*
 * Shows the logout confirmation dialog. The logout itself waits for LogoutConfirmClickListener on
 * the dialog's confirm button.
 */
package com.dallevex.videozone.module.setting;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
     final SettingFragment settingFragment;

     LogoutClickListener(SettingFragment settingFragment) {
          this.settingFragment = settingFragment;
     }

     @Override
     public void onClick(View view) {
          settingFragment.showLogoutDialog();
     }
}
