/*
 * Receives the result of SettingPresenter.setPushEnabled, holding the requested state in enabled.
 * On success it reports that state through onPushChanged and shows the open or close toast. On
 * failure it only shows the error as a toast, so the switch and pushState keep their old values.
 */
package com.dallevex.videozone.module.setting;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;

class PushToggleCallback extends BaseSubscriber<Object> {
     final SettingPresenter presenter;
     final int enabled;

     PushToggleCallback(SettingPresenter presenter, int enabled) {
          this.presenter = presenter;
          this.enabled = enabled;
     }

     @Override
     protected void onFailure(BaseException exception) {
          ToastUtil.show(exception.getMessage());
     }

     @Override
     protected void onSuccess(Object bean) {
          presenter.view.onPushChanged(enabled);
          ToastUtil.show((enabled == SettingFragment.SWITCH_ON) ? BaseApp.appContext.getString(R.string.open_notify) : BaseApp.appContext.getString(R.string.close_notify));
     }
}
