/*
 * Binds each bangumi comment row in a list. The avatar loads as a circle with a default
 * placeholder. CommentTextBuilder builds the comment body from the content, the row position and
 * the bangumi id this adapter holds. A source logo appears only for one origin value.
 * CommonAdapter calls convert for each row it binds, passing the item at that position.
 */
package com.dallevex.videozone.module.bangumi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.keke.common.ui.recyclerview.CommonAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.ui.widget.comment.CommentTextBuilder;
import com.dallevex.videozone.zbean.bangumi.BangumiCommentInfo;

import java.util.List;

/**
 * 评论
 */

public class CommentAdapter extends CommonAdapter<BangumiCommentInfo> {

    /**
     * Set once in the constructor and passed unchanged to CommentTextBuilder for every row.
     */
    private long bangumiId;

    /**
     * @param context 上下文
     * @param layoutId item的布局id
     * @param datas   数据集合
     */
    public CommentAdapter(Context context, int layoutId, List<BangumiCommentInfo> datas, long bangumiId) {
        super(context, layoutId, datas);
        this.bangumiId = bangumiId;
    }

    @Override
    protected void convert(ViewHolder holder, BangumiCommentInfo model, int position) {
        ImageView imageView = holder.getView(R.id.item_comment_img);
        TextView textView = holder.getView(R.id.item_comment_tv);
        ImageView imgLogo = holder.getView(R.id.item_comment_logo);
        // A null item skips all binding for that row.
        if (model != null) {
            com.dallevex.keke.common.ui.glide.ImageLoader.with(imageView).loadCircle(model.getAvatar(), R.drawable.ic_avatar_default);
            textView.setText(CommentTextBuilder.build(model.getContent(), context,
                    textView, position, bangumiId));
            // Origin 1 shows the ic_douban logo, and any other origin hides it with GONE so it
            // takes no space. Both branches set visibility, so a recycled row never keeps the logo
            // state of the row it last showed.
            if (model.getOrigin() == 1) {
                imgLogo.setImageResource(R.drawable.ic_douban);
                imgLogo.setVisibility(View.VISIBLE);
            } else {
                imgLogo.setVisibility(View.GONE);
            }
         }
    }

}
