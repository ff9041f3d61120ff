/*
 * Adapts the Umeng share listener to the app's ShareListener. Each platform event is forwarded
 * with the share info and with the media converted to a numeric code by
 * ShareHelper.toPlatformCode. On result and on error, the listener's boolean return decides
 * whether a default toast is shown: false lets the toast through.
 */
package com.dallevex.videozone.util.share;

import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.share.ShareInfo;
import com.dallevex.keke.common.utils.share.ShareListener;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class ShareCallback implements UMShareListener {
    /**
     * May be null. In that case no event reaches it and no toast is shown; only the error and
     * cancel logging paths remain.
     */
    final ShareListener callback;
    final ShareInfo shareInfo;
    final String resultMessage;
    final String errorMessage;

    ShareCallback(ShareListener callback,
                  ShareInfo shareInfo,
                  String resultMessage,
                  String errorMessage) {
        this.callback = callback;
        this.shareInfo = shareInfo;
        this.resultMessage = resultMessage;
        this.errorMessage = errorMessage;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        if (callback != null) {
            callback.onShareStart(shareInfo, ShareHelper.toPlatformCode(share_media));
        }
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        if (callback != null && !callback.onShareResult(shareInfo, ShareHelper.toPlatformCode(share_media))) {
            ToastUtil.show(resultMessage);
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Logger.error("dz_share", "onError--" + share_media.toString());
        if (callback != null && !callback.onShareError(shareInfo, ShareHelper.toPlatformCode(share_media))) {
            // Even when the listener leaves the error unhandled, the toast appears only if the
            // throwable message contains 2008.
            if (throwable.getMessage().contains("2008")) {
                ToastUtil.show(errorMessage);
            }
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        if (callback != null) {
            callback.onShareCancel(shareInfo, ShareHelper.toPlatformCode(share_media));
            Logger.info("dz_share", "onCancel--" + share_media.toString());
        }
    }
}
