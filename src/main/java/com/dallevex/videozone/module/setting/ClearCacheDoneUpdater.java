/*
 * Posted to the UI thread by ClearCacheTask after deletion finishes. It shows a success toast and
 * resets the clear item to the plain setting_clear string, which drops the size shown before.
 */
package com.dallevex.videozone.module.setting;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;

class ClearCacheDoneUpdater implements Runnable {
     final ClearCacheTask cacheTask;

     ClearCacheDoneUpdater(ClearCacheTask cacheTask) {
          this.cacheTask = cacheTask;
     }

     @Override
     public void run() {
          ToastUtil.show("清除缓存成功");
          cacheTask.clickListener.settingFragment.clearItem.setText(BaseApp.appContext.getString(R.string.setting_clear));
     }
}
