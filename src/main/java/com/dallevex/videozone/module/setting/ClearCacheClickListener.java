/*
 * Opens the clear-cache confirmation dialog when the clear item in SettingFragment is tapped.
 * Nothing is deleted until the dialog's confirm button is pressed.
 */
package com.dallevex.videozone.module.setting;

import android.view.View;

class ClearCacheClickListener implements View.OnClickListener {
     final SettingFragment settingFragment;

     ClearCacheClickListener(SettingFragment settingFragment) {
          this.settingFragment = settingFragment;
     }

     @Override
     public void onClick(View view) {
          settingFragment.showClearCacheDialog();
     }
}
