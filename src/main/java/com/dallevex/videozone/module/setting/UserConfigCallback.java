/*
 * Handles the user-config reply to SettingPresenter.loadUserConfig. A non-null config's push value
 * goes to the view through onPushChanged; a failure is only logged, which leaves pushState and the
 * switch unchanged.
 */
package com.dallevex.videozone.module.setting;

import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.videozone.zbean.UserConfig;

class UserConfigCallback extends BaseSubscriber<UserConfig> {
     final SettingPresenter presenter;

     UserConfigCallback(SettingPresenter presenter) {
          this.presenter = presenter;
     }

     @Override
     protected void onFailure(BaseException exception) {
          Logger.info(SettingPresenter.TAG, exception.getMessage());
     }

     @Override
     protected void onSuccess(UserConfig config) {
          if (config != null) {
               presenter.view.onPushChanged(config.getPush());
          }
     }
}
