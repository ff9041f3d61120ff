/*
 * Worker-thread step of clearing the cache. It deletes the files through
 * SettingFragment.clearCache, then posts ClearCacheDoneUpdater so the view is only touched on the
 * UI thread.
 */
package com.dallevex.videozone.module.setting;

class ClearCacheTask implements Runnable {
     final ClearCacheConfirmClickListener clickListener;

     ClearCacheTask(ClearCacheConfirmClickListener clickListener) {
          this.clickListener = clickListener;
     }

     @Override
     public void run() {
          clickListener.settingFragment.clearCache();
          clickListener.settingFragment._mActivity.runOnUiThread(new ClearCacheDoneUpdater(this));
     }
}
