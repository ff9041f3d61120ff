/*
 * Runs on the UI thread after CacheSizeTask posts it. It writes the formatted cache size into
 * SettingFragment's clear item through the setting_clear_value format string.
 */
package com.dallevex.videozone.module.setting;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.FileUtils;
import com.dallevex.videozone.R;

class CacheSizeUpdater implements Runnable {
     final CacheSizeTask parent;
     final long cacheSize;

     CacheSizeUpdater(CacheSizeTask parent, long cacheSize) {
          this.parent = parent;
          this.cacheSize = cacheSize;
     }

     @Override
     public void run() {
          parent.settingFragment.clearItem.setText(BaseApp.appContext.getString(R.string.setting_clear_value, FileUtils.formatSize(cacheSize)));
     }
}
