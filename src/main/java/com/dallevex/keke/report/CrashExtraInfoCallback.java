/*
 * Bugly crash-handling callback that attaches the app's version code and the debug flag as
 * key-value extras to crash reports, plus a fixed UTF-8 byte payload as extra data;
 * CrashReporter.init creates it and hands it to the strategy.
 */
package com.dallevex.keke.report;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.LinkedHashMap;
import java.util.Map;

final class CrashExtraInfoCallback extends CrashReport.CrashHandleCallback {

    final Application application;

    final boolean debug;

    CrashExtraInfoCallback(Application application, boolean isDebug) {
        this.application = application;
        debug = isDebug;
    }

    @Override
    public Map<String, String> onCrashHandleStart(int crashTpe, String errpr, String s, String s1) {
        // LinkedHashMap keeps the two keys in insertion order; the crash type, error and stack
        // arguments are not used.
        LinkedHashMap<String, String> result = new LinkedHashMap<>();
        result.put("app_version_code", "" + CrashReporter.getVersionCode(application));
        result.put("app_isdebug", "" + debug);
        return result;
    }


    @Override
    public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
        try {
            return "Extra data.".getBytes("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
