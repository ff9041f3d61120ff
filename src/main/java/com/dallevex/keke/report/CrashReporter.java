/*
 * Sets up Bugly crash reporting and supplies version helpers. init fills a user strategy with the
 * package name, version name, channel and the extra-info callback. It then tags the user and
 * points Bugly at a server URL taken from resources. Finally it starts reporting with the debug or
 * release app id that isDebug selects. Only the main process uploads, found by reading the current
 * process name from /proc.
 */
package com.dallevex.keke.report;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class CrashReporter {

    private static String releaseAppId = "YOUR_BUGLY_RELEASE_APP_ID";
    private static String debugAppId   = "YOUR_BUGLY_DEBUG_APP_ID";

    public static void init(Application application, long userId, String channel, boolean isDebug) {
        CrashReport.setIsDevelopmentDevice(application, false);
        // 获取当前包名
        String packageName = application.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());

        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
        // True when the process name equals the package name, as with main process "pkg" but not
        // "pkg:remote"; an unreadable name also makes this process the uploader.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        strategy.setAppPackageName(application.getPackageName());
        strategy.setAppVersion(getVersionName(application));
        strategy.setAppChannel(channel);
        strategy.setCrashHandleCallback(new CrashExtraInfoCallback(application, isDebug));
        updateUserId(userId, application);
        CrashReport.setIsDevelopmentDevice(application, false);
        CrashReport.setServerUrl(application.getString(com.dallevex.videozone.R.string.crash_report_url));
        // isDebug picks the app id and is also passed on as Bugly's debug-mode argument.
        CrashReport.initCrashReport(application, isDebug ? debugAppId : releaseAppId, isDebug, strategy);
    }

    public static void updateUserId(long userId, Context context) {
        // The tag joins the user id and version code with an underscore: user 42 on version code 7
        // becomes "42_7".
        CrashReport.setUserId(userId + "_" + getVersionCode(context));
    }

    public static int getVersionCode(Context context) {
        // Any failure, including a missing package, leaves the result at 0.
        int versionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    public static String getVersionName(Application application) {
        String versionCode = "0";
        PackageManager pm = application.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(application.getPackageName(), 0);
            versionCode = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;

    }

    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // The first line of cmdline holds the process name followed by NUL separators, and
            // trim() removes those because it strips every character up to U+0020.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached on any failure; init then treats this process as the upload process.
        return null;
    }
}
