/*
 * Row delegate for ordinary comments. It claims items with local comment type 0 and hands both
 * full and payload binds back to the adapter, which owns the binding code and the action listener.
 */
package com.dallevex.videozone.module.vzdetail.comment.reply;

import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.zbean.CommentInfo;

import java.util.List;

class CommentItemDelegate implements ItemViewDelegate<CommentInfo> {
    final CommentAdapter adapter;

    CommentItemDelegate(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_detail_comment;
    }

    @Override
    public boolean isForViewType(CommentInfo data, int position) {
        return data.getLocalCommentType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, CommentInfo comment, int position) {
        adapter.bindCommentItem(holder, comment, position);
    }

    /**
     * Payload binds go to updateItemPayload, which rebinds the whole row when the payload list is
     * empty.
     */
    @Override
    public void convert(ViewHolder holder, CommentInfo comment, int position, List<Object> payloads) {
        adapter.updateItemPayload(holder, comment, position, payloads);
    }
}
