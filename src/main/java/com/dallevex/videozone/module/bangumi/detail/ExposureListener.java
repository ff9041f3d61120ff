/*
 * Adds a share report for the current subject, using the fragment's objectType, whenever a share
 * starts.
 */
package com.dallevex.videozone.module.bangumi.detail;

import com.dallevex.keke.common.utils.share.ShareInfo;
import com.dallevex.keke.common.utils.share.ShareListener;
import com.dallevex.videozone.util.follow.FollowHttpUtils;

class ExposureListener extends ShareListener {
    final BangumiDetailFragment fragment;

    ExposureListener(BangumiDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onShareStart(ShareInfo dismissEvent, int position) {
        // Reported before delegating, so it happens no matter what the base listener returns.
        FollowHttpUtils.reportShare(fragment.subjectId, fragment.objectType);
        return super.onShareStart(dismissEvent, position);
    }
}
