/*
 * Row delegate that claims items with local comment type 1, inflates view_comment_head and binds
 * nothing, in both the full and the payload form.
 */
package com.dallevex.videozone.module.vzdetail.comment.reply;

import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.zbean.CommentInfo;

import java.util.List;

public class PlaceholderItem implements ItemViewDelegate<CommentInfo> {
    @Override
    public int getLayoutId() {
        return R.layout.view_comment_head;
    }

    @Override
    public boolean isForViewType(CommentInfo data, int position) {
        // Accepts the same type value as CommentCountItem.
        return data.getLocalCommentType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, CommentInfo commentInfo, int position) {

    }

    @Override
    public void convert(ViewHolder holder, CommentInfo comment, int position, List<Object> payloads) {

    }
}
