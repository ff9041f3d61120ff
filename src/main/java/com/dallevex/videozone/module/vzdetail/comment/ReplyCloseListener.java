package com.dallevex.videozone.module.vzdetail.comment;

import com.dallevex.videozone.module.vzdetail.comment.reply.CommentHeadItem;

/**
 * Forwards the close event from the reply panel's CommentHeadItem to the fragment's hideReplyView.
 */
class ReplyCloseListener implements CommentHeadItem.CloseListener {
    final CommentFragment outer;

    ReplyCloseListener(CommentFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClose() {
        outer.hideReplyView();
    }
}
