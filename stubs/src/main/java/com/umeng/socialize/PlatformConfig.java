// Stand-in for Umeng U-Share's PlatformConfig (not served by any registry; sharing and platform sign-in
// are not rebuilt): the stand-in needs no platform keys, so the ones the app sets are not kept.
package com.umeng.socialize;

/**
 * The app ids and keys of the share platforms.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
