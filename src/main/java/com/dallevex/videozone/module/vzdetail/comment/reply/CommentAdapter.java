/*
 * Feeds the reply list's RecyclerView from one list of CommentInfo and picks a row layout from
 * each item's local comment type: 0 for a comment, 1 for the reply-count row and 2 for the head
 * row. New pages arrive through addComments, which drops type-0 comments whose id it has already
 * seen. addReply puts a newly posted reply at index 3. Row clicks are wrapped in small listener
 * objects that call back into this adapter or into actionListener, which may be null. A like
 * toggle changes the item in place and then rebinds only the like view through a payload.
 */
package com.dallevex.videozone.module.vzdetail.comment.reply;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.ui.glide.ImageLoader;
import com.dallevex.keke.common.ui.recyclerview.MultiItemTypeAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.vzdetail.comment.CommentActionListener;
import com.dallevex.videozone.ui.widget.comment.CommentTextBuilder;
import com.dallevex.videozone.ui.widget.comment.FixTouchTextView;
import com.dallevex.videozone.util.DateUtil;
import com.dallevex.videozone.util.StringUtil;
import com.dallevex.videozone.zbean.CommentInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentAdapter extends MultiItemTypeAdapter<CommentInfo> {
    /**
     * Receives every user action from the rows, and each caller here checks it for null before
     * use.
     */
    CommentActionListener actionListener;

    /**
     * Holds the ids of comments already added, so addComments can skip repeated type-0 comments
     * across pages; nothing here clears it.
     */
    private final Map<Long, CommentInfo> commentMap = new HashMap<>();

    public CommentAdapter(Context context, List<CommentInfo> list) {
        super(context, list);
        // Comment rows use the default delegate, and the count and head delegates are registered
        // under keys 1 and 2, the same values their isForViewType checks accept.
        addItemViewDelegate(new CommentItemDelegate(this));
        putItemViewDelegate(1, new CommentCountItem());
        putItemViewDelegate(2, new CommentHeadItem(new CloseForwarder(this)));
    }

    public void setActionListener(CommentActionListener listener) {
        actionListener = listener;
    }

    public void addComments(List<CommentInfo> list) {
        List<CommentInfo> tmp = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (CommentInfo item : list) {
                // Non-comment rows always pass and overwrite their map entry, while a comment
                // passes only if its id is new. Example: type-0 ids 5, 5, 7 on an empty map add 5
                // and 7, and a later page that contains 7 adds nothing for it.
                if (item.getLocalCommentType() != 0 || !commentMap.containsKey(item.getId())) {
                    commentMap.put(item.getId(), item);
                    tmp.add(item);
                }
            }
        }
        // Runs even for a null or empty list and then appends nothing.
        super.addData(tmp);
    }

    public void addReply(CommentInfo comment) {
        // Needs at least three rows already present so the reply lands below them; with fewer rows
        // the reply is dropped.
        if (items == null || items.size() <= 2) {
            return;
        }
        items.add(3, comment);
        notifyItemInserted(3);
        // Rebinds every row from index 3 to the end so that the position captured in each row's
        // listeners matches its new index. With 6 rows after the insertion, that covers indexes 3,
        // 4 and 5.
        notifyItemRangeChanged(3, items.size() - 3);
    }

    /**
     * Does a full bind of a comment row; a null comment only resets the recycled views.
     */
    void bindCommentItem(ViewHolder holder, CommentInfo comment, int position) {
        ImageView avatar = (ImageView) holder.getView(R.id.comment_img);
        FixTouchTextView content = (FixTouchTextView) holder.getView(R.id.comment_content_tv);
        // Holders are recycled, so touch state left over from a previous comment is cleared first.
        content.resetTouchState();
        holder.setVisible(R.id.comment_reply_ly, false);
        TextView like = (TextView) holder.getView(R.id.comment_like_tv);

        if (comment != null) {
            ImageLoader.with(avatar).loadCircle(comment.getAvatar(), R.drawable.ic_avatar_default);
            avatar.setOnClickListener(new UserAvatarClickListener(this, comment));

            holder.setText(R.id.comment_name_tv, comment.getNick());
            holder.setText(R.id.comment_time_tv, DateUtil.formatRelativeTime(comment.getCreateTime()));

            // A target user id of 0 means a plain comment. Otherwise the text is built with the
            // target's nick, and taps on that name open the user through CommentLayoutHandler.
            if (comment.getToUid() == 0) {
                content.setText(comment.getText());
            } else {
                content.setText(CommentTextBuilder.buildReplyText(context, comment.getToNick(), comment.getToUid(), comment.getText(), new CommentLayoutHandler(this)));
            }
            holder.setOnClickListener(R.id.comment_count, new ReplyCountClickListener(this, comment));

            // A tap on the row and a tap on the text both call showMoreMenu with the position
            // captured at this bind.
            holder.setOnClickListener(R.id.comment_root, new CommentRootClickListener(this, position, comment));
            content.setOnClickListener(new CommentContentClickListener(this, position, comment));

            bindLikeState(comment, like);
            like.setOnClickListener(new LikeClickListener(this, like, comment, position));
        }
    }

    /**
     * Sets colour, icon and count on the like view; a digg state of 1 means liked and any other
     * value means not liked.
     */
    private void bindLikeState(CommentInfo comment, TextView like) {
        if (comment.getDiggState() == 1) {
            like.setTextColor(ContextCompat.getColor(BaseApp.appContext, R.color.app_color));
            like.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(BaseApp.appContext, R.drawable.ic_comment_like_press), null, null, null);
        } else {
            like.setTextColor(ContextCompat.getColor(BaseApp.appContext, R.color.color_aa));
            like.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(BaseApp.appContext, R.drawable.ic_comment_like_normal), null, null, null);
        }
        like.setText(StringUtil.formatCount(comment.getDiggCount()));
    }


    /**
     * Changes the item before the listener is told. Example: a count of 9 becomes 10 with state 1,
     * and the payload 1 makes updateItemPayload refresh only the like view.
     */
    void likeComment(int position, String upid) {
        CommentInfo diggComment = items.get(position);
        diggComment.setDiggState(1);
        diggComment.setDiggCount(diggComment.getDiggCount() + 1);
        notifyItemChanged(position, 1);

        if (actionListener != null) {
            actionListener.like(diggComment.getId(), diggComment.getUserId(), upid);
        }
    }

    /**
     * Mirrors likeComment: sets state 0, lowers the count by one, then sends the dislike callback
     * with the same ids.
     */
    final void unlikeComment(int position, String upid) {
        CommentInfo diggComment = items.get(position);
        diggComment.setDiggState(0);
        diggComment.setDiggCount(diggComment.getDiggCount() - 1);
        notifyItemChanged(position, 1);

        if (actionListener != null) {
            actionListener.dislike(diggComment.getId(), diggComment.getUserId(), upid);
        }
    }

    final void updateItemPayload(ViewHolder holder, CommentInfo comment, int position, List<Object> payloads) {
        // No payload means a full rebind through the adapter's normal bind path.
        if (payloads.isEmpty()) {
            bindViewHolder(holder, position);
        } else {
            // Partial update: only the like state is refreshed.
            CommentInfo info = items.get(position);
            // The item comes from items at position rather than from the comment argument, so the
            // view shows the state that likeComment or unlikeComment just wrote.
            if (info != null) {
                TextView like = (TextView) holder.getView(R.id.comment_like_tv);
                bindLikeState(info, like);
            }
        }
    }
}
