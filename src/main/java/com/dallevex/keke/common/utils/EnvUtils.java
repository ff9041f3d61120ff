package com.dallevex.keke.common.utils;

import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.report.stat.AnalyticsReporter;

/**
 * Applies a changed environment (the test mode switch) to what follows it while the app runs.
 * The server URLs are chosen once per process and follow it only after a restart.
 */
public class EnvUtils {

    public static void refresh() {
        boolean testEnv = AppStorage.isTestEnv();
        AnalyticsReporter.getInstance(BaseApp.appContext).setDebugMode(testEnv);
        Logger.info("EnvUtils", "environment refreshed, test env: %b", testEnv);
    }
}
