/*
 * Builds the client-identity values that signed requests carry. The user agent joins a fixed
 * prefix, the app version and the app tag. The cookie holds the device id, plus the user id when
 * one is logged in. The app version is read once and cached in a static field, with "0.0.0" as the
 * fallback.
 */
package com.dallevex.videozone.biz.net.retrofit;

import android.text.TextUtils;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.DeviceUtil;
import com.dallevex.keke.common.utils.version.VersionUtils;
import com.dallevex.videozone.module.login.LoginHelper;

public class RequestUtil {

    private static final String TAG = "RequestUtil";

    /**
     * An empty value or "0.0.0" means the version has not been read yet, so the next call reads it
     * again.
     */
    private static String cachedAppVersion;

    public static String getUserAgent() {
        // For version 1.2.3 the result is "ard&1.2.3&" followed by the app tag.
        return String.format("ard&%s&%s", getAppVersion(), AppStorage.getAppTag());
    }

    public static String getDeviceId() {
        return DeviceUtil.getDeviceId();
    }

    public static String getCookie() {
        StringBuilder builder = new StringBuilder();
        builder.append("vz_did=").append(getDeviceId());

        String uid = LoginHelper.getUid();
        if(!TextUtils.isEmpty(uid)) {
            builder.append(";").append("vz_uid=").append(uid);
        }

        return builder.toString();
    }

    public static String getAppVersion() {
        // A "0.0.0" fallback counts as unread, so a failed lookup is retried on every call until a
        // real version name comes back.
        if (StringUtils.isEmpty(cachedAppVersion) || TextUtils.equals(cachedAppVersion, "0.0.0")) {
            cachedAppVersion = "0.0.0";

            try {
                cachedAppVersion = VersionUtils.getVersionName(BaseApp.appContext);
            } catch (Exception e) {
                Logger.error(TAG, e);
            } finally {
                if (StringUtils.isEmpty(cachedAppVersion)) {
                    cachedAppVersion = "0.0.0";
                }
            }
        }

        return cachedAppVersion;
    }
}
