/*
 * Opens the debug screen through ActivityUtil.openDebug with SettingFragment's activity. The text
 * this listener is attached to is shown only in debug builds or while test mode is on.
 */
package com.dallevex.videozone.module.setting;

import android.view.View;

import com.dallevex.videozone.util.ActivityUtil;

class DebugTextClickListener implements View.OnClickListener {
     final SettingFragment settingFragment;

     DebugTextClickListener(SettingFragment settingFragment) {
          this.settingFragment = settingFragment;
     }

     @Override
     public void onClick(View view) {
          ActivityUtil.openDebug(settingFragment.getActivity());
     }
}
