/*
 * Stores the new test-mode flag first and then calls EnvUtils.refresh, so the refresh runs after
 * the flag has changed. SettingFragment.setupDebugMode registers this listener only in debug
 * builds or while test mode is on.
 */
package com.dallevex.videozone.module.setting;

import android.widget.CompoundButton;

import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.utils.EnvUtils;

class DebugModeCheckListener implements CompoundButton.OnCheckedChangeListener {
     final SettingFragment settingFragment;

     DebugModeCheckListener(SettingFragment settingFragment) {
          this.settingFragment = settingFragment;
     }

     @Override
     public void onCheckedChanged(CompoundButton cboxTestMode, boolean enable) {
          AppStorage.setTestMode(enable);
          EnvUtils.refresh();
     }
}
