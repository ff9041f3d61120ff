package com.dallevex.videozone.module.vzdetail.comment.reply;

import com.dallevex.keke.common.ui.recyclerview.base.ItemDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.ItemViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.zbean.CommentInfo;

import java.util.List;

/**
 * Delegate for ordinary comment rows of local type 0. Binding is left to the adapter.
 */
class CommentItemDelegate implements ItemDelegate<CommentInfo> {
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
    public void bind(ItemViewHolder holder, CommentInfo comment, int position) {
        adapter.bindCommentItem(holder, comment, position);
    }

    @Override
    public void bindPayloads(ItemViewHolder holder, CommentInfo comment, int position, List<Object> payloads) {
        // Lets like and unlike take the adapter's partial-update path.
        adapter.updateItemPayload(holder, comment, position, payloads);
    }
}
