/*
 * Row delegate for the reply-count row. It claims items whose local comment type is 1 and shows
 * the reply total, formatted by StringUtil.formatCount, inside the comment_reply_total string.
 */
package com.dallevex.videozone.module.vzdetail.comment.reply;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.util.StringUtil;
import com.dallevex.videozone.zbean.CommentInfo;

import java.util.List;

public class CommentCountItem implements ItemViewDelegate<CommentInfo> {
    @Override
    public int getLayoutId() {
        return R.layout.item_comment_count;
    }

    @Override
    public boolean isForViewType(CommentInfo data, int position) {
        return data.getLocalCommentType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, CommentInfo commentInfo, int position) {
        // A null item leaves the row's previous text in place.
        if (commentInfo != null) {
            holder.setText(R.id.comment_count,
                    BaseApp.appContext.getString(R.string.comment_reply_total,
                            StringUtil.formatCount(commentInfo.getReplyCount()))
            );
        }
    }

    /**
     * Payload updates leave this row unchanged, so its count changes only on a full bind.
     */
    @Override
    public void convert(ViewHolder holder, CommentInfo commentInfo, int position, List<Object> payloads) {

    }
}
