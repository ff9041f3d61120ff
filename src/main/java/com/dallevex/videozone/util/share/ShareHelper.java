/*
 * Shares a link card through the Umeng SDK. share2 checks the network and builds a ShareTarget
 * from the numeric target code 0 to 4 to get its messages and media. It stops with a toast if the
 * Weixin or QQ client needed for that code is missing. Otherwise it sends a web page with a title,
 * description and thumbnail, and attaches a ShareCallback for the outcome. toPlatformCode maps
 * media back to the same codes, so ShareListener sees one numbering. onActivityResult2 passes
 * activity results on to the SDK.
 */
package com.dallevex.videozone.util.share;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.dallevex.keke.common.app.base.BaseActivity;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.NetworkUtils;
import com.dallevex.keke.common.utils.share.ShareInfo;
import com.dallevex.keke.common.utils.share.ShareListener;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.util.share2.BaseShareTarget;
import com.dallevex.videozone.util.share2.QqShareTarget;
import com.dallevex.videozone.util.share2.QzoneShareTarget;
import com.dallevex.videozone.util.share2.ShareTarget;
import com.dallevex.videozone.util.share2.SinaShareTarget;
import com.dallevex.videozone.util.share2.WeixinCircleShareTarget;
import com.dallevex.videozone.util.share2.WeixinShareTarget;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper {

    private static boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(BaseApp.appContext);
    }

    // 平台编号：0 QQ，1 QQ空间，2 微信，3 朋友圈，4 新浪微博
    private static ShareTarget createShareTarget(int target) {
        // Codes outside 0 to 4 match no case and leave t null.
        BaseShareTarget t = null;
        switch (target) {
            case 0:
                t = new QqShareTarget();
                break;
            case 1:
                t = new QzoneShareTarget();
                break;
            case 2:
                t = new WeixinShareTarget();
                break;
            case 3:
                t = new WeixinCircleShareTarget();
                break;
            case 4:
                t = new SinaShareTarget();
                break;
        }
        return t;
    }

    private static boolean isWeixinInstalled(int target, Activity activity) {
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
    }

    private static boolean isQqInstalled(int target, Activity activity) {
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ);
    }

    /**
     * Codes 2 and 3 both depend on the Weixin client, so one install check covers both.
     */
    private static boolean isWeixinTarget(int target) {
        return target == 3 || target == 2;
    }

    /**
     * Codes 0 and 1 both depend on the QQ client.
     */
    private static boolean isQqTarget(int target) {
        return target == 1 || target == 0;
    }

    /**
     * Returns true after toasting notInstallTip when the chosen code needs Weixin or QQ and that
     * client is absent. Code 4 skips both checks. An exception during a check also returns true,
     * but without a toast, so the share is abandoned.
     */
    private static boolean isAppMissing(Activity activity, ShareInfo shareInfo, String notInstallTip) {
        try {
            if (isWeixinTarget(shareInfo.getTarget()) && !isWeixinInstalled(shareInfo.getTarget(), activity)) {
                ToastUtil.show(notInstallTip);
                return true;
            }
            if (isQqTarget(shareInfo.getTarget()) && !isQqInstalled(shareInfo.getTarget(), activity)) {
                ToastUtil.show(notInstallTip);
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }

    public static void share2(@NonNull Activity activity, @NonNull ShareInfo shareInfo) {
        // Without a network the method toasts and returns before any target is created.
        if (!isNetworkAvailable()) {
            ToastUtil.show(R.string.no_network_state);
            return;
        }

        final ShareTarget shareTarget = createShareTarget(shareInfo.getTarget());

        final String shareSuccessTip = shareTarget.getSuccessMessage();
        final String notInstallTip = shareTarget.getNotInstalledMessage();

        if (isAppMissing(activity, shareInfo, notInstallTip)) {
            return;
        }

        // notInstallTip is passed as the callback's error message, which ShareCallback shows only
        // for errors whose message matches its check.
        final UMShareListener mShareListener = createListener(shareInfo, shareInfo.getListener(), shareSuccessTip, notInstallTip);
        if (shareTarget != null) {
            // The URL, title, description and image URL all come from shareInfo. The image URL
            // becomes the thumbnail, and the description is also sent as plain text.
            final UMWeb web = new UMWeb(shareInfo.getUrl());
            web.setTitle(shareInfo.getTitle());
            web.setDescription(shareInfo.getDescription());
            web.setThumb(new UMImage(activity, shareInfo.getImageUrl()));
            new ShareAction(activity).setPlatform(shareTarget.getMedia())
                    .withText(shareInfo.getDescription())
                    .withMedia(web)
                    .setCallback(mShareListener)
                    .share();
        }
    }

    @NonNull
    private static UMShareListener createListener(ShareInfo shareInfo, ShareListener callback, String shareSuccessTip, String notInstallTip) {
        return new ShareCallback(callback, shareInfo, shareSuccessTip, notInstallTip);
    }


    /**
     * Reverse of createShareTarget's numbering: QQ 0, QZONE 1, WEIXIN 2, WEIXIN_CIRCLE 3, SINA 4,
     * and -1 for any other media.
     */
    static int toPlatformCode(SHARE_MEDIA share_media) {
        int code = -1;
        if (share_media == SHARE_MEDIA.QQ) {
            code = 0;
        } else if (share_media == SHARE_MEDIA.QZONE) {
            code = 1;
        } else if (share_media == SHARE_MEDIA.WEIXIN) {
            code = 2;
        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            code = 3;
        } else if (share_media == SHARE_MEDIA.SINA) {
            code = 4;
        }
        return code;
    }

    /**
     * 将 onActivityResult 转发给友盟分享
     */
    public static void onActivityResult2(BaseActivity baseActivity, int requestCode, int resultCode, Intent data) {
        // SDK exceptions are printed and swallowed so the caller's result handling carries on.
        try {
            UMShareAPI.get(baseActivity).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
