/*
 * Submits a top-level comment from the fragment's CommentDialog: empty text only shows a toast,
 * otherwise it shows loading and calls submitComment.
 */
package com.dallevex.videozone.module.vzdetail.comment;

import android.text.TextUtils;

import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.ui.widget.dialog.CommentDialog;

class TopCommentSubmitListener implements CommentDialog.OnSubmitListener {
    final CommentFragment outer;

    TopCommentSubmitListener(CommentFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onSubmit(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(outer.getString(R.string.empty_content));
        } else {
            // Besides pid 0, a top-level comment passes reId 0, an empty nick, position -1 and
            // type 0.
            outer.showLoading();
            // 发表顶级评论 pid 传 0
            ((CommentPresenter) outer.getPresenter()).submitComment(outer.objectId, outer.objectType, 0, 0, content, "", -1,
                    0);
        }
    }
}
