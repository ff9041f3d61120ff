/*
 * Handles the reply to the global config request that GlobalConfigInitUtil.fetchConfig starts. A
 * failure is only logged; a success may raise the upgrade dialog event and then stores the config
 * as JSON in preferences.
 */
package com.dallevex.videozone.module.config;

import com.dallevex.keke.common.prefs.PreferenceHelper;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.JsonUtils;
import com.dallevex.videozone.zbean.GlobalConfig;

final class GlobalConfigCallback extends BaseSubscriber<GlobalConfig> {
    @Override
    protected void onFailure(BaseException exception) {
        Logger.info("GlobalConfigInitUtil", exception.getMessage());
    }

    @Override
    protected void onSuccess(GlobalConfig bean) {
        String string = JsonUtils.toJson(bean);
        GlobalConfigInitUtil.showUpgradeIfNeeded(bean);
        // The static cachedConfig is not updated here, so getConfig keeps its earlier copy until a
        // later loadConfig call reads this stored JSON.
        PreferenceHelper instance = PreferenceHelper.getInstance(BaseApp.appContext);
        instance.putString("Key_Cache_Config", string);
        Logger.info("GlobalConfigInitUtil", string);
    }
}
