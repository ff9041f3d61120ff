package com.dallevex.videozone.module.bangumi;

import com.dallevex.keke.common.utils.share.ShareItem;
import com.dallevex.keke.common.utils.share.ShareListenerAdapter;

/**
 * Adds no behaviour; every share item click goes to the ShareListenerAdapter default.
 */
class ShareDialogCallback extends ShareListenerAdapter {

    final ShareClickListener host;

    ShareDialogCallback(ShareClickListener host) {
        this.host = host;
    }

    @Override
    public boolean onItemClick(ShareItem item, int position) {
        return super.onItemClick(item, position);
    }
}
