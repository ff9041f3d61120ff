// Stand-in for Umeng U-Share's UMAuthListener (not served by any registry): the answer to
// UMShareAPI.getPlatformInfo, for signing in with WeChat or QQ.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Told when a platform sign-in starts and how it ended; onComplete carries the user's identity.
 */
public interface UMAuthListener {

    int ACTION_GET_PROFILE = 2;

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
