/*
 * Toggles push by asking the presenter for the opposite of SettingFragment.pushState. pushState
 * only changes once the server call succeeds and onPushChanged runs, so two quick taps send the
 * same request.
 */
package com.dallevex.videozone.module.setting;

import android.view.View;

class PushSwitchClickListener implements View.OnClickListener {
     final SettingFragment settingFragment;

     PushSwitchClickListener(SettingFragment settingFragment) {
          this.settingFragment = settingFragment;
     }

     @Override
     public void onClick(View view) {
          if (settingFragment.pushState == SettingFragment.SWITCH_ON) {
               ((SettingPresenter) settingFragment.getPresenter()).setPushEnabled(SettingFragment.SWITCH_OFF);
          } else {
               ((SettingPresenter) settingFragment.getPresenter()).setPushEnabled(SettingFragment.SWITCH_ON);
          }
     }
}
