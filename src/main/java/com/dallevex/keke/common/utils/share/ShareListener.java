package com.dallevex.keke.common.utils.share;

/**
 * Share progress callbacks; code is the platform number (0 QQ, 1 Qzone, 2 WeChat, 3 Moments,
 * 4 Weibo). Returning true means the event was handled and the default tip is skipped.
 */
public class ShareListener {

    public boolean onShareStart(ShareInfo shareInfo, int code) {
        return false;
    }

    public boolean onShareResult(ShareInfo shareInfo, int code) {
        return false;
    }

    public boolean onShareCancel(ShareInfo shareInfo, int code) {
        return false;
    }

    public boolean onShareError(ShareInfo shareInfo, int code) {
        return false;
    }
}
