package com.dallevex.videozone.module.bangumi.detail;

import com.dallevex.keke.common.utils.share.ShareCallback;
import com.dallevex.keke.common.utils.share.ShareItem;
import com.dallevex.videozone.util.follow.FollowHttpUtils;

class ExposureListener extends ShareCallback {
    final BangumiDetailFragment fragment;

    ExposureListener(BangumiDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onShareItemClick(ShareItem dismissEvent, int position) {
        // The share report is sent on every item click, before the base callback decides the
        // result.
        FollowHttpUtils.reportShare(fragment.subjectId, fragment.objectType);
        return super.onShareItemClick(dismissEvent, position);
    }
}
