/*
 * Draws rows whose local comment type is 0 with item_detail_comment and hands both full and
 * partial binding back to CommentAdapter, so the row logic lives in the adapter. The payload
 * overload serves partial refreshes such as the like toggle.
 */
package com.dallevex.videozone.module.vzdetail.comment;

import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.zbean.CommentInfo;

import java.util.List;

class CommentItemBinder implements ItemViewDelegate<CommentInfo> {
    final CommentAdapter adapter;

    CommentItemBinder(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_detail_comment;
    }

    @Override
    public boolean isForViewType(CommentInfo content, int position) {
        // Items of any other local type are left to the adapter's other delegates.
        return content.getLocalCommentType() == 0;
    }

    /**
     * 绑定评论数据
     */
    @Override
    public void convert(ViewHolder holder, CommentInfo item, int position) {
        adapter.bindCommentItem(holder, item, position);
    }

    /**
     * 局部更新, index 是数据列表里的位置.
     */
    @Override
    public void convert(ViewHolder holder, CommentInfo content, int index, List<Object> payloads) {
        // The index is passed on unchanged because bindCommentItemPayload looks the item up again
        // by that index.
        adapter.bindCommentItemPayload(holder, content, index, payloads);
    }
}
