/*
 * Runs the start-up work that VZApplication.onCreate hands over. Login, crash reporting, the block
 * and leak monitors, the crash handler, the view switcher, the X5 web core and the RxJava error
 * handler are set up only in the main process. Analytics is set up in every process, after the
 * main-process steps when both run. The main-process steps keep a fixed order with login first, so
 * the crash reporter reads its id from LoginHelper2 only after the login SDK has been initialised.
 */
package com.dallevex.videozone.application;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.ui.switchview.callback.ErrorCallback;
import com.dallevex.keke.common.ui.switchview.callback.LoadingCallback;
import com.dallevex.keke.common.ui.switchview.callback.ScrollErrorCallback;
import com.dallevex.keke.common.ui.switchview.core.SwitchViewManager;
import com.dallevex.keke.common.utils.ProcessUtils;
import com.dallevex.keke.report.CrashReporter;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.module.login.LoginPerformer;
import com.dallevex.videozone.security.WebSocketManager;
import com.dallevex.videozone.util.cache.CacheFlags;
import com.dallevex.videozone.util.blockcanary.BlockCanaryInitializer;
import com.dallevex.videozone.util.leakmonitor.LeakMonitor;
import com.dallevex.videozone.util.crash.CrashHandler;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * application start up called in {@link VZApplication}
 * wrap the init operation and support multi-process
 *
 */
public class AppInitializer {

    public static void init(Application application) {
        // Any process that is not the main one skips straight to initStatistics.
        if (ProcessUtils.isMainProcess(application)) {
            initMainProcess(application);
        }
        initStatistics(application);
    }

    private static void initMainProcess(Application application) {
        initLogin();

        // Reads LoginHelper2.getHyid2() after initLogin has run, and passes the channelname string
        // and AppStorage's debug flag.
        CrashReporter.init(application, LoginHelper2.getHyid2(), BaseApp.appContext.getString(R.string.channelname), AppStorage.isDebug());
        initDownloader(application);
        initPlugins(application);
        CrashHandler.install();
        initSwitchView();
        initX5(application);
        initRxErrorHandler();
    }

    private static void initStatistics(Application application) {
        // Both arguments are strings read through BaseApp.appContext; debug mode follows the
        // test-environment flag, not the debug flag used for the crash reporter.
        AnalyticsReporter.getInstance(application).init(BaseApp.appContext.getString(R.string.channelname),
                BaseApp.appContext.getString(R.string.mta_appkey));
        AnalyticsReporter.getInstance(application).setDebugMode(AppStorage.isTestEnv());
    }

    private static void initX5(Application application) {
        try {
            // The settings map goes to QbSdk.initTbsSettings before initX5Environment; an
            // exception from either is logged and swallowed, so start-up continues with the
            // remaining steps.
            HashMap<String, Object> map = new HashMap();
            map.put("use_speedy_classloader", true);
            map.put(QbSdk.KEY_SET_SENDREQUEST_AND_UPLOAD, "false");
            QbSdk.initTbsSettings(map);
            QbSdk.initX5Environment(application, new X5InitCallback());
        } catch (Exception e) {
            Logger.info("VZCore", "init X5 error");
        }
    }

    private static void initPlugins(Application application) {
        if (CacheFlags.isLeakEnabled()) {
            LeakMonitor.install(application);
        }
    }

    private static void initRxErrorHandler() {
        // RxJava 2 rethrows errors that no subscriber can receive unless a global handler is set;
        // UndeliverableErrorHandler logs them instead.
        RxJavaPlugins.setErrorHandler(new UndeliverableErrorHandler());
    }

    private static void initDownloader(@NonNull Context application) {
        // This only installs BlockCanaryInitializer, and only in the main process when
        // CacheFlags.isBlockEnabled() is true.
        if (ProcessUtils.isMainProcess(application)) {
            if (CacheFlags.isBlockEnabled()) {
                BlockCanaryInitializer.install(application);
            }
        }
    }

    private static void onEmptyInit() {

    }

    private static void initSwitchView() {

        // Registers the three state callbacks and makes LoadingCallback, one of those registered,
        // the default before commit.
        SwitchViewManager.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new ScrollErrorCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
    }

    private static void initLogin() {
        // WebSocketManager.init registers it as a LoginPerformer listener that connects on a
        // successful AuthResult; doing this before autoLogin lets it hear any result that the
        // login produces.
        LoginPerformer.getInstance().initSdk();
        WebSocketManager.getInstance().init();

        LoginHelper.autoLogin();
        LoginHelper.initShareSdk();
    }


}
