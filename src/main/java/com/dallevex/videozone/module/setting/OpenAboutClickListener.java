/*
 * Opens the about screen by passing a new AboutFragment to SettingFragment.startFragment, so each
 * tap builds a fresh instance.
 */
package com.dallevex.videozone.module.setting;

import android.view.View;

class OpenAboutClickListener implements View.OnClickListener {
     final SettingFragment settingFragment;

     OpenAboutClickListener(SettingFragment settingFragment1) {
          this.settingFragment = settingFragment1;
     }

     @Override
     public void onClick(View view) {
          settingFragment.startFragment(new AboutFragment());
     }
}
