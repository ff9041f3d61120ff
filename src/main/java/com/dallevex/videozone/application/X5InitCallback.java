/*
 * Receives the X5 web core start-up callbacks passed to QbSdk.initX5Environment; it logs whether
 * the view core loaded and ignores core-init completion.
 */
package com.dallevex.videozone.application;

import com.dallevex.keke.common.log.Logger;
import com.tencent.smtt.sdk.QbSdk;

final class X5InitCallback implements QbSdk.PreInitCallback {

    @Override
    public void onViewInitFinished(boolean loaded) {
        Logger.info("VZCore", " X5WebView load " + loaded);
    }

    @Override
    public void onCoreInitFinished() {
    }

}
