/*
 * Submit handler for the dialog that replies to the parent comment itself.
 */
package com.dallevex.videozone.module.vzdetail.comment.reply;

import android.text.TextUtils;

import com.dallevex.keke.common.app.base.BaseActivity;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.ui.widget.dialog.CommentDialog;

class CommentSubmitHandler implements CommentDialog.OnSubmitListener {
    final CommentReplyView view;

    CommentSubmitHandler(CommentReplyView view) {
        this.view = view;
    }

    @Override
    public void onSubmit(String content) {
        // Empty text only shows a toast; no loading dialog appears and no request is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(BaseApp.appContext.getString(R.string.empty_content));
        } else {
            ((BaseActivity)(view.getContext())).showLoadingDialog();
            // Passes 0 as the target user, unlike ReplySubmitHandler, and reads the ids from the
            // view's fields as they are at submit time.
            view.presenter.submitComment(view.videoId, view.videoType, 0L, view.parentCommentId, content, "", -1, 1);
        }
    }
}
