/*
 * Share listener that passes every share result to the ShareListener base unchanged and returns
 * the base's answer, adding no behavior of its own.
 */
package com.dallevex.videozone.module.vzdetail;

import com.dallevex.keke.common.utils.share.ShareListener;
import com.dallevex.keke.common.utils.share.ShareInfo;

class ShareCallbackAdapter extends ShareListener {

    final VzDetailFragment fragment;

    ShareCallbackAdapter(VzDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onShareResult(ShareInfo share_platform, int code) {
        return super.onShareResult(share_platform, code);
    }
}
