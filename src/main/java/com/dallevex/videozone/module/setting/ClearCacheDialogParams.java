/*
 * Passed to configText in SettingFragment.showClearCacheDialog. onConfig sets the message text
 * size from the dp18 dimension, converted to whole pixels by getDimensionPixelSize, and sets the
 * color to #222222.
 */
package com.dallevex.videozone.module.setting;

import android.graphics.Color;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.videozone.R;
import com.mylhyl.circledialog.params.TextParams;

class ClearCacheDialogParams extends com.mylhyl.circledialog.callback.ConfigText {
     final SettingFragment settingFragment;

     ClearCacheDialogParams(SettingFragment settingFragment) {
          this.settingFragment = settingFragment;
     }

     @Override
     public void onConfig(TextParams params) {
          params.textSize = BaseApp.appContext.getResources().getDimensionPixelSize(R.dimen.dp18);
          params.textColor = Color.parseColor("#222222");
     }
}
