/*
 * Handles the server's answer to posting a comment or reply and routes the new item into the
 * presenter. requestType 0 means a post from the main list, where any nonzero parentId or
 * replyToId makes it a reply placed at the captured adapter position. Other request types go to
 * the presenter's reply-append methods. On failure it shows an error toast and hides the loading
 * dialog.
 */
package com.dallevex.videozone.module.vzdetail.comment;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.zbean.AddComment;

class AddCommentCallback extends BaseSubscriber<AddComment> {

    final int requestType;

    final CommentPresenter presenter;

    final long parentId;

    final int position;

    final long replyToId;

    final String content;

    AddCommentCallback(CommentPresenter presenter, int requestType, long parentId, long replyToId, int position, String content) {
        this.presenter = presenter;
        this.requestType = requestType;
        this.parentId = parentId;
        this.replyToId = replyToId;
        this.position = position;
        this.content = content;
    }

    @Override
    protected void onFailure(BaseException e) {
        ToastUtil.show(BaseApp.appContext.getString(R.string.comment_error));
        presenter.view.hideLoading();
    }

    @Override
    protected void onSuccess(AddComment addComment) {

        // 添加评论
        if (requestType == 0) {
            // Example: parentId 12 with replyToId 0 still counts as a reply here and is reported
            // with destType 2. Only the case where both ids are zero is a top-level comment,
            // reported with destType 1.
            if (parentId != 0 || replyToId != 0) {
                presenter.appendReplyAtPosition(addComment, position, parentId);
                presenter.view.onCommentCreated(addComment.getId(), 2);
            } else {
                presenter.appendComment(addComment);
                presenter.view.onCommentCreated(addComment.getId(), 1);
            }
        }

        // 添加回复
        else {
            // On this path both ids must be nonzero to take the reply-to branch, which also needs
            // the typed content. A single nonzero parentId appends a plain child reply, and
            // neither branch calls onCommentCreated.
            if (parentId != 0 && replyToId != 0)
                presenter.appendReplyTo(addComment, parentId, replyToId, content);
            else
                presenter.appendChildReply(addComment, parentId);
        }
    }

}
