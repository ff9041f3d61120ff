/*
 * Handles taps on the head row's close image by calling the head item's listener, which is read at
 * click time and skipped when null.
 */
package com.dallevex.videozone.module.vzdetail.comment.reply;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final CommentHeadItem headItem;

    CloseClickListener(CommentHeadItem headItem) {
        this.headItem = headItem;
    }

    @Override
    public void onClick(View v) {
        if (headItem.listener != null) {
            headItem.listener.onClose();
        }
    }
}
