/*
 * Retry tap on the empty screen: it shows the loading state, then reloads replies from offset 0
 * for the stored parent comment.
 */
package com.dallevex.videozone.module.vzdetail.comment.reply;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final RetryErrorInitializer parent;

    RetryClickListener(RetryErrorInitializer parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.view.showLoading();
        parent.view.loadComments(0, parent.view.parentCommentId);
    }
}
