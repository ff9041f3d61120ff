package com.dallevex.videozone.module.setting;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BaseCallback;
import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.utils.toast.ToastUtils;
import com.dallevex.videozone.R;

class PushToggleCallback extends BaseCallback<Object> {
     final SettingPresenter presenter;
     /**
      * Holds the requested SWITCH_ON/SWITCH_OFF value, not a boolean.
      */
     final int enabled;

     PushToggleCallback(SettingPresenter presenter, int enabled) {
          this.presenter = presenter;
          this.enabled = enabled;
     }

     @Override
     protected void onError(BaseException exception) {
          // On failure only the message is shown. pushState and the switch keep the old value.
          ToastUtils.show(exception.getMessage());
     }

     @Override
     protected void onSuccess(Object bean) {
          presenter.view.onPushChanged(enabled);
          // The confirmation text follows the requested state: open_notify for SWITCH_ON,
          // close_notify otherwise.
          ToastUtils.show((enabled == SettingFragment.SWITCH_ON) ? BaseApp.context.getString(R.string.open_notify) : BaseApp.context.getString(R.string.close_notify));
     }
}
