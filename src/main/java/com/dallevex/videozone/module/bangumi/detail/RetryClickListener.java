/*
 * Retry click: calls onVideoTagClick with an empty tag.
 */
package com.dallevex.videozone.module.bangumi.detail;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final BangumiDetailFragment fragment;

    RetryClickListener(BangumiDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onVideoTagClick("");
    }
}
