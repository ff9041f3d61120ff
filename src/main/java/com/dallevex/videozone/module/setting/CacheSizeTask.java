/*
 * Measures the cache on a worker thread and, when the size is nonzero, posts CacheSizeUpdater to
 * the UI thread.
 */
package com.dallevex.videozone.module.setting;

class CacheSizeTask implements Runnable {
     final SettingFragment settingFragment;

     CacheSizeTask(SettingFragment settingFragment) {
          this.settingFragment = settingFragment;
     }

     @Override
     public void run() {
          long size = settingFragment.calculateCacheSize();
          // A size of 0 leaves the clear item's text unchanged.
          if (size != 0) {
               settingFragment._mActivity.runOnUiThread(new CacheSizeUpdater(this, size));
          }
     }
}
