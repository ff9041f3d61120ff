/*
 * Sends the two push-setting requests for a PushCallback view: loadUserConfig reads the current
 * state and setPushEnabled sends a new one. Each subscription is registered through
 * addSubscription with a callback that reports the result to the view.
 */
package com.dallevex.videozone.module.setting;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.videozone.biz.net.VideoZoneApiClient;

public class SettingPresenter extends BasePresenter<PushCallback> {
    public static final String TAG = "SettingPresenter";

    public SettingPresenter(PushCallback pushCallback) {
        super(pushCallback);
    }

    public void loadUserConfig() {
        addSubscription(VideoZoneApiClient.getUserConfig().subscribeWith(new UserConfigCallback(this)));
    }

    public void setPushEnabled(int toStatus) {
        addSubscription(VideoZoneApiClient.updateConfig(toStatus).subscribeWith(new PushToggleCallback(this, toStatus)));
    }

}
