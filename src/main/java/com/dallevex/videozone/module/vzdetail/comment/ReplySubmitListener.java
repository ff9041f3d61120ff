/*
 * Submits a reply typed into the dialog opened from a comment's popup menu, using that menu
 * listener's comment and position.
 */
package com.dallevex.videozone.module.vzdetail.comment;

import android.text.TextUtils;

import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.ui.widget.dialog.CommentDialog;

class ReplySubmitListener implements CommentDialog.OnSubmitListener {
    final CommentMenuListener outer;

    ReplySubmitListener(CommentMenuListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSubmit(String content) {
        // Empty text only shows a toast. Otherwise loading is shown and the reply is sent with pid
        // 0, the replied comment's id as reId, its author's nick, its list position and type 0.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(outer.outer.fragment.getString(R.string.empty_content));
        } else {
            outer.outer.fragment.showLoading();
            ((CommentPresenter) outer.outer.fragment.getPresenter()).submitComment(outer.outer.fragment.objectId, outer.outer.fragment.objectType, 0,
                    outer.comment.getId(), content, outer.comment.getNick(), outer.position, 0);
        }
    }
}
