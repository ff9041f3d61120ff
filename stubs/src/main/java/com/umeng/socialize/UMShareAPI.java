// Stand-in for Umeng U-Share's UMShareAPI (not served by any registry; sharing and platform sign-in
// are not rebuilt). Settings, read on each call:
//   stub.share.installed  comma list of SHARE_MEDIA names whose app counts as installed (QQ serves
//                         QZONE too, WEIXIN serves WEIXIN_CIRCLE); unset = every app installed.
//   stub.share.user       who signs in on the platform app (default "1"); getPlatformInfo hands back
//                         openid/uid "<platform>_<user>", accessToken "token_<openid>", a name and gender.
// A platform whose app is missing answers with error 2008, as the real SDK does.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Install checks and platform sign-in.
 */
public class UMShareAPI {

    static final String NOT_INSTALLED = "错误码：2008 错误信息：没有安装应用";

    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String installed = System.getProperty("stub.share.installed");
        if (installed == null) {
            return true;
        }
        return Arrays.asList(installed.split("\\s*,\\s*")).contains(app(platform).name());
    }

    /**
     * Signs the user in on the platform's app and hands back their identity.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (!isInstall(activity, platform)) {
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new Throwable(NOT_INSTALLED));
            return;
        }
        String openId = app(platform).name().toLowerCase() + "_" + System.getProperty("stub.share.user", "1");
        Map<String, String> data = new HashMap<String, String>();
        data.put("uid", openId);
        data.put("openid", openId);
        data.put("accessToken", "token_" + openId);
        String label = app(platform) == SHARE_MEDIA.WEIXIN ? "微信用户" : app(platform) == SHARE_MEDIA.QQ ? "QQ用户" : "微博用户";
        data.put("name", label + System.getProperty("stub.share.user", "1"));
        data.put("gender", "男");
        data.put("iconurl", "");
        listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
    }

    /**
     * The stand-in answers every share and sign-in at once, so no result from another app is
     * pending here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Nothing of a pending share is kept across a restart here.
     */
    public void onSaveInstanceState(android.os.Bundle outState) {
    }

    /**
     * Drops the instance; the next get() makes a new one.
     */
    public void release() {
        instance = null;
    }

    private static SHARE_MEDIA app(SHARE_MEDIA platform) {
        if (platform == SHARE_MEDIA.QZONE) {
            return SHARE_MEDIA.QQ;
        }
        if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return SHARE_MEDIA.WEIXIN;
        }
        return platform;
    }
}
