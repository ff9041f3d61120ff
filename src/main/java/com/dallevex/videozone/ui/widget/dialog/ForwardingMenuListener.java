/*
 * Share callback wrapper for MenuDialog. Each event is forwarded to the dialog's shareListener
 * when one is set, and its result is returned. Otherwise the ShareListener default is used. A
 * share result is also reported to the server through FollowHttpUtils with the dialog's shareId
 * and shareType before it is forwarded.
 */
package com.dallevex.videozone.ui.widget.dialog;

import com.dallevex.keke.common.utils.share.ShareListener;
import com.dallevex.keke.common.utils.share.ShareInfo;
import com.dallevex.videozone.util.follow.FollowHttpUtils;

/**
 * 透传菜单点击事件，并上报点击数据
 */
class ForwardingMenuListener extends ShareListener {

    final MenuDialog menuDialog;

    ForwardingMenuListener(MenuDialog menuDialog) {
        this.menuDialog = menuDialog;
    }

    @Override
    public boolean onShareStart(ShareInfo menuAction, int position) {
        // The dialog's fields are read on every call, so a listener set after this wrapper was
        // created is still used.
        if (menuDialog.shareListener != null) {
            return menuDialog.shareListener.onShareStart(menuAction, position);
        }
        return super.onShareStart(menuAction, position);
    }

    @Override
    public boolean onShareResult(ShareInfo menuAction, int position) {
        // 分享上报
        if (menuDialog.shareId != 0L) {
            // A shareId of 0 skips the report. The report runs before forwarding, whichever
            // listener handles the result.
            FollowHttpUtils.reportShare(menuDialog.shareId, menuDialog.shareType);
        }
        if (menuDialog.shareListener != null) {
            return menuDialog.shareListener.onShareResult(menuAction, position);
        }
        return super.onShareResult(menuAction, position);
    }

    @Override
    public boolean onShareCancel(ShareInfo menuAction, int position) {
        if (menuDialog.shareListener != null) {
            return menuDialog.shareListener.onShareCancel(menuAction, position);
        }
        return super.onShareCancel(menuAction, position);
    }

    @Override
    public boolean onShareError(ShareInfo menuAction, int position) {
        if (menuDialog.shareListener != null) {
            return menuDialog.shareListener.onShareError(menuAction, position);
        }
        return super.onShareError(menuAction, position);
    }
}
