/*
 * Confirm button of the clear-cache dialog. It hands ClearCacheTask to ThreadUtils.execute, and
 * that task posts back to the UI thread once the files are removed.
 */
package com.dallevex.videozone.module.setting;

import android.view.View;

import com.dallevex.keke.common.utils.ThreadUtils;

class ClearCacheConfirmClickListener implements View.OnClickListener {
     final SettingFragment settingFragment;

     ClearCacheConfirmClickListener(SettingFragment settingFragment) {
          this.settingFragment = settingFragment;
     }

     @Override
     public void onClick(View view) {
          ThreadUtils.execute(new ClearCacheTask(this));
     }
}
