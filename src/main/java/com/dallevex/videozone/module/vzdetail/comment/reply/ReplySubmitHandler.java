/*
 * Submit handler for a dialog opened on one comment row; it posts the text as a reply that names
 * that comment's author.
 */
package com.dallevex.videozone.module.vzdetail.comment.reply;

import android.text.TextUtils;

import com.dallevex.keke.common.app.base.BaseActivity;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.ui.widget.dialog.CommentDialog;
import com.dallevex.videozone.zbean.CommentInfo;

class ReplySubmitHandler implements CommentDialog.OnSubmitListener {
    final ReplyActionHandler parentHandler;
    final CommentInfo targetComment;

    ReplySubmitHandler(ReplyActionHandler parentHandler, CommentInfo targetComment) {
        this.parentHandler = parentHandler;
        this.targetComment = targetComment;
    }


    @Override
    public void onSubmit(String content) {
        // Empty text only shows a toast and sends nothing.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(BaseApp.appContext.getString(R.string.empty_content));
        } else {
            ((BaseActivity)(parentHandler.view.getContext())).showLoadingDialog();
            // Makes the same call as CommentSubmitHandler, except that the target user id and nick
            // come from targetComment. The video and parent ids are read from the view at submit
            // time, not when the dialog opened.
            parentHandler.view.presenter.submitComment(parentHandler.view.videoId, parentHandler.view.videoType, targetComment.getUserId(), parentHandler.view.parentCommentId, content, targetComment.getNick(), -1, 1);
        }
    }
}
