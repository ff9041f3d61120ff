/*
 * Row delegate for the head row. It claims items with local comment type 2 and wires the close
 * image to CloseClickListener, which calls listener.
 */
package com.dallevex.videozone.module.vzdetail.comment.reply;

import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.zbean.CommentInfo;

import java.util.List;

public class CommentHeadItem implements ItemViewDelegate<CommentInfo> {

    public interface CloseListener {
        void onClose();
    }

    /**
     * CloseClickListener reads this at click time, so it can be replaced after binding; null makes
     * the close tap do nothing.
     */
    CloseListener listener;

    public CommentHeadItem(CloseListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comment_head;
    }

    @Override
    public boolean isForViewType(CommentInfo data, int position) {
        return data.getLocalCommentType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, CommentInfo commentInfo, int position) {
        holder.setOnClickListener(R.id.comment_close_img, new CloseClickListener(this));
    }

    @Override
    public void convert(ViewHolder holder, CommentInfo comment, int position, List<Object> payloads) {

    }
}
