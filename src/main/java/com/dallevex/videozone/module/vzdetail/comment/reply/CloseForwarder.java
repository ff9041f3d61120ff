/*
 * Passes the head row's close event on to the adapter's action listener as onNothing, and does
 * nothing when no action listener is set.
 */
package com.dallevex.videozone.module.vzdetail.comment.reply;

class CloseForwarder implements CommentHeadItem.CloseListener {
    final CommentAdapter adapter;

    CloseForwarder(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClose() {
        if (adapter.actionListener != null) {
            adapter.actionListener.onNothing();
        }
    }
}
