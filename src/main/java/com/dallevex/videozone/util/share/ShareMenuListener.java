/*
 * Turns menu selections from the media player controller into share actions. It holds the share
 * text, link and image given at construction, plus an optional ShareListener set through
 * setCallback. Each onStateChanged call first requires all four strings to be non-empty. It then
 * either shares to a platform code through ShareHelper.share2 or copies the link. The activity is
 * held weakly, so a share after the activity is gone is logged and dropped.
 */
package com.dallevex.videozone.util.share;

import android.app.Activity;
import android.text.TextUtils;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.ClipboardUtil;
import com.dallevex.keke.common.utils.share.ShareInfo;
import com.dallevex.keke.common.utils.share.ShareListener;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.keke.mediaplayer.CMediaPlayerController;
import com.dallevex.videozone.R;

import java.lang.ref.WeakReference;

public class ShareMenuListener implements CMediaPlayerController.StateChangeListener {
    private WeakReference<Activity> activityRef;

    private ShareListener callback;

    private String title;
    private String description;
    private String url;
    private String imageUrl;

    public ShareMenuListener(String title, String description, String url, String imageUrl, Activity activity) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.imageUrl = imageUrl;
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Returns this for chaining. Each share reads the field when it builds its ShareInfo, so the
     * callback must be set before the selection to take effect.
     */
    public ShareMenuListener setCallback(ShareListener callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        // Any empty field toasts a fixed message and stops, even for the copy-link state 5.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(description) || TextUtils.isEmpty(url)) {
            ToastUtil.show("\u5206\u4eab\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            return;
        }

        // 0~3 为分享平台编号，5 为复制链接
        switch (state) {
            case 0:
                share(0);
                break;

            case 1:
                share(1);
                break;

            case 2:
                share(2);
                break;

            case 5:
                // Copies only the link, then toasts the copy_success string.
                ClipboardUtil.copy((CharSequence) url);
                ToastUtil.show(BaseApp.appContext.getString(R.string.copy_success));
                break;

            case 3:
                share(3);
                break;
            // Other states, including 4, do nothing.
            default:
                break;
        }
    }

    private void share(int target) {
        Activity activity = activityRef.get();
        if (activity == null) {
            Logger.error("mActivityWeakReference.get() == null");
            return;
        }

        // A new ShareInfo is built on each call from the current fields, so a callback set later
        // applies to later shares.
        ShareHelper.share2(activity, new ShareInfo.Builder()
                .setTitle(title)
                .setDescription(description)
                .setUrl(url)
                .setTarget(target)
                .setImageUrl(imageUrl)
                .setListener(callback)
                .build());
    }
}
