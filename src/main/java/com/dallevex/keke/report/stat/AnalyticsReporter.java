package com.dallevex.keke.report.stat;

import android.content.Context;

import com.dallevex.keke.common.log.Logger;

import java.util.Properties;

/**
 * Stat events of the app. No outside analytics service is used: each event is written, with its
 * properties, to the app log (logcat and the log file that feedback uploads).
 */
public class AnalyticsReporter {

    private static final String TAG = "AnalyticsReporter";

    private static AnalyticsReporter instance;

    private String channel = "";
    private boolean debugMode;

    private AnalyticsReporter() {
    }

    /**
     * The context is not needed, as nothing leaves the app.
     */
    public static synchronized AnalyticsReporter getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsReporter();
        }
        return instance;
    }

    /**
     * The app key would identify the app to an analytics service; only the channel goes into the
     * log lines.
     */
    public void init(String channel, String appKey) {
        this.channel = channel;
        Logger.info(TAG, "init channel:%s", channel);
    }

    /**
     * Events of a debug (test environment) run are marked as such in the log.
     */
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void report(String event, Properties properties) {
        Logger.info(TAG, "event:%s %s channel:%s%s", event, properties == null ? "{}" : properties,
                channel, debugMode ? " debug" : "");
    }

    public void onEvent(String event) {
        report(event, null);
    }
}
