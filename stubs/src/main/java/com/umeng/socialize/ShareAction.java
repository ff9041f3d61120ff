// Stand-in for Umeng U-Share's ShareAction (not served by any registry; sharing is not rebuilt).
// share() logs what would be sent and answers the listener with onStart, then onResult, or onError
// (code 2008) when the platform's app is missing (see UMShareAPI for the setting).
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * One share: the platform, the text and web page, and the listener told of the outcome.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            if (listener != null) {
                listener.onError(platform, new Throwable(UMShareAPI.NOT_INSTALLED));
            }
            return;
        }
        Log.i("UMShare", "share to " + platform + ": " + text + " | " + web);
        if (listener != null) {
            listener.onResult(platform);
        }
    }
}
