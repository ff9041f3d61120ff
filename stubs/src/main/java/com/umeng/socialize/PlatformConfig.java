// Stand-in for Umeng U-Share's PlatformConfig (not served by any registry; sharing and platform sign-in
// are not rebuilt): it keeps the platform keys the app sets, which the stand-in needs for nothing else.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/**
 * The app ids and keys of the share platforms.
 */
public class PlatformConfig {

    static final Map<String, String> KEYS = new HashMap<String, String>();

    public static void setWeixin(String appId, String appSecret) {
        KEYS.put("weixin", appId);
    }

    public static void setQQZone(String appId, String appKey) {
        KEYS.put("qq", appId);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        KEYS.put("sina", appKey);
    }
}
