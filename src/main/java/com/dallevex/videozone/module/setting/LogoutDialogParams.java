/*
 * Styles the logout dialog message with padding 50, 80, 50, 60, a text size from the dp15
 * dimension in whole pixels, and color #222222. Compared with the clear-cache dialog, it uses a
 * smaller text size and adds padding.
 */
package com.dallevex.videozone.module.setting;

import android.graphics.Color;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.videozone.R;
import com.mylhyl.circledialog.params.TextParams;

class LogoutDialogParams extends com.mylhyl.circledialog.callback.ConfigText {
     final SettingFragment settingFragment;

     LogoutDialogParams(SettingFragment settingFragment) {
          this.settingFragment = settingFragment;
     }

     @Override
     public void onConfig(TextParams params) {
          params.padding = new int[]{50, 80, 50, 60};
          params.textSize = BaseApp.appContext.getResources().getDimensionPixelSize(R.dimen.dp15);
          params.textColor = Color.parseColor("#222222");
     }
}
