/*
 * Share listener handed to the menu dialog. onShareStart only defers to ShareListener, so sharing
 * behaves exactly as the base class does.
 */
package com.dallevex.videozone.module.bangumi;

import com.dallevex.keke.common.utils.share.ShareInfo;
import com.dallevex.keke.common.utils.share.ShareListener;

class ShareDialogCallback extends ShareListener {

    final ShareClickListener host;

    ShareDialogCallback(ShareClickListener host) {
        this.host = host;
    }

    @Override
    public boolean onShareStart(ShareInfo item, int position) {
        return super.onShareStart(item, position);
    }
}
