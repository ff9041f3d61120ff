/*
 * Backs the comment RecyclerView. Rows whose local comment type is 0 are drawn by
 * CommentItemBinder, which calls back into bindCommentItem and bindCommentItemPayload, and a
 * PlaceholderItem is registered under view type 1. Loaded pages arrive through appendComments,
 * which drops ids already shown, and new posts go in through addNewComment. Row taps are wrapped
 * in small listener objects that hold the row's comment and position and forward to the
 * CommentActionListener. Like toggles change the model first, then refresh only the like view
 * through a payload.
 */
package com.dallevex.videozone.module.vzdetail.comment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.ui.glide.ImageLoader;
import com.dallevex.keke.common.ui.recyclerview.MultiItemTypeAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.vzdetail.comment.reply.PlaceholderItem;
import com.dallevex.videozone.ui.widget.comment.CommentLayout;
import com.dallevex.videozone.util.DateUtil;
import com.dallevex.videozone.util.StringUtil;
import com.dallevex.videozone.zbean.CommentInfo;
import com.dallevex.videozone.zbean.CommentReplyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 详情页评论区
 */
public class CommentAdapter extends MultiItemTypeAdapter {

    /**
     * 用来判重的
     */
    private final Map<Long, CommentInfo> commentsById = new HashMap<>();


    /**
     * Null until setListener is called; every click listener checks it before forwarding, so taps
     * are ignored while it is unset.
     */
    CommentActionListener listener;

    public CommentAdapter(Context context, List list) {
        super(context, list);
        // Comment rows are matched by CommentItemBinder.isForViewType, which accepts only items
        // whose local comment type is 0.
        addItemViewDelegate(new CommentItemBinder(this));
        /**
         * 添加空布局
         */
        putItemViewDelegate(1, new PlaceholderItem());
    }

    /**
     * 评论点击回调
     */
    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }


    /**
     * Each id is checked and recorded before the next item is looked at, so duplicates inside one
     * page are dropped as well as ones from earlier pages. Example: with ids {1,2} shown, a page
     * [2,3,3] appends only [3]. A null or empty page still calls addData with an empty list.
     */
    public void appendComments(List<CommentInfo> newCommentList) {

        List<CommentInfo> tempList = new ArrayList<>();
        if (newCommentList != null && newCommentList.size() > 0) {
            for (CommentInfo commentInfo : newCommentList) {
                if (!commentsById.containsKey(commentInfo.getId())) {
                    commentsById.put(commentInfo.getId(), commentInfo);
                    tempList.add(commentInfo);
                }
            }
        }
        super.addData(tempList);
    }


    @Override
    public void clear() {
        // The id map must be emptied together with the items; otherwise reloading the same object
        // would filter out every comment as already seen.
        commentsById.clear();
        super.clear();
    }


    /**
     * 添加评论
     */
    public void addNewComment(CommentInfo commentInfo) {
        // Inserts only into a non-empty list, leaving position 0 to the first row, which
        // CommentFragment fills with a header when it builds the list from empty. On an empty list
        // nothing is added, and CommentFragment covers that case itself.
        if (items != null && items.size() > 0) {
            items.add(1, commentInfo);
            notifyItemInserted(1);
            // Rebinds every row from 1 to the end because the click listeners capture the position
            // at bind time. Example: with 5 items after the insert, positions 1 to 4 are rebound,
            // so a tap on the previous first comment now acts at index 2.
            notifyItemRangeChanged(1, items.size() - 1);
        }
    }


    /**
     * Returns null only when the list is empty. An index outside a non-empty list throws, and an
     * item that isn't a CommentInfo fails the cast.
     */
    public CommentInfo getItem(int position) {
        if (items != null && items.size() > 0) {
            return (CommentInfo) items.get(position);
        }
        return null;
    }

    /**
     * 绑定评论到View上.
     */
    protected void bindCommentItem(ViewHolder holder, CommentInfo item, int position) {
        ImageView commentImg = holder.getView(R.id.comment_img);
        LinearLayout commentReplyLy = holder.getView(R.id.comment_reply_ly);
        CommentLayout commentLayout = holder.getView(R.id.comment_ly);
        TextView likeTv = holder.getView(R.id.comment_like_tv);
        if (item != null) {
            // 评论人头像
            ImageLoader.with(commentImg)
                    .load(item.getAvatar(), R.drawable.ic_avatar_default);
            commentImg.setOnClickListener(new UserClickListener(this, item));
            // 评论人名称
            holder.setText(R.id.comment_name_tv, item.getNick());
            // 评论时间
            holder.setText(R.id.comment_time_tv, DateUtil.formatRelativeTime(item.getCreateTime()));
            // 评论内容
            holder.setText(R.id.comment_content_tv, item.getText());
            CommentReplyInfo replyInfo = item.getReplyInfo();
            // Every visibility and listener is set on each branch because holders are recycled.
            // Otherwise a row would keep the reply area or count row of an earlier comment.
            if (replyInfo != null) {
                List<CommentInfo> replyInfoList = replyInfo.getList();
                int replyCount = replyInfo.getCount();
                if (replyInfoList != null && replyInfoList.size() > 0) {
                    commentReplyLy.setVisibility(View.VISIBLE);
                    commentLayout.setOnItemClickListener(new ReplyItemClickListener(this, item));
                    commentLayout.setComments(replyInfoList);
                    // The total row shows only above three replies. Example: a count of 5 shows
                    // the formatted total, while a count of 3 hides it.
                    if (replyCount > 3) {
                        holder.setVisible(R.id.comment_count, true);
                        holder.setText(R.id.comment_count, BaseApp.appContext.getString(R.string.total_comment, StringUtil.formatCount(replyCount)));
                    } else {
                        holder.setVisible(R.id.comment_count, false);
                    }
                } else {
                    commentLayout.setOnItemClickListener(null);
                    commentReplyLy.setVisibility(View.GONE);
                    holder.setVisible(R.id.comment_count, false);
                }
            } else {
                commentReplyLy.setVisibility(View.GONE);
                holder.setVisible(R.id.comment_count, false);
            }

            // The captured position is the one at bind time; the range refresh in addNewComment
            // keeps it current after an insert.
            holder.setOnClickListener(R.id.comment_root, new CommentRootClickListener(this, position, item));
            holder.setOnClickListener(R.id.comment_count, new CommentCountClickListener(this, item));
            bindDigg(item, likeTv);
            likeTv.setOnClickListener(new DiggClickListener(this, likeTv, item, position));
        }
    }


    /**
     * 绑定点赞状态
     */
    private void bindDigg(CommentInfo item, TextView likeTv) {

        // State 1 means liked and gets the app color and the pressed icon; any other value gets
        // the grey color and the normal icon.
        if (item.getDiggState() == 1) {
            likeTv.setTextColor(ContextCompat.getColor(BaseApp.appContext, R.color.app_color));
            Drawable drawable = ContextCompat.getDrawable(BaseApp.appContext, R.drawable.ic_comment_like_press);
            likeTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            likeTv.setTextColor(ContextCompat.getColor(BaseApp.appContext, R.color.color_aa));
            Drawable drawable = ContextCompat.getDrawable(BaseApp.appContext, R.drawable.ic_comment_like_normal);
            likeTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        likeTv.setText(StringUtil.formatCount(item.getDiggCount()));
    }


    /**
     * 点赞
     */
    void diggComment(int position, String traceId) {
        // Changes the model before the server call. Example: count 7 becomes 8 and the state
        // becomes 1. Payload 1 sends the refresh to bindCommentItemPayload, so only the like text
        // and icon are redrawn.
        CommentInfo item = (CommentInfo) items.get(position);
        item.setDiggState(1);
        item.setDiggCount(item.getDiggCount() + 1);
        notifyItemChanged(position, 1);
        // Without a listener the change stays local and nothing is sent.
        if (listener != null)
            listener.like(item.getId(), item.getUserId(), traceId);
    }

    /**
     * 取消点赞
     */
    final void undiggComment(int position, String traceId) {
        CommentInfo item = (CommentInfo) items.get(position);
        // Works like diggComment in reverse: state 0 and the count minus one, e.g. 8 becomes 7,
        // then dislike gets the same id, user and trace id.
        item.setDiggState(0);
        item.setDiggCount(item.getDiggCount() - 1);
        notifyItemChanged(position, 1);
        if (listener != null)
            listener.dislike(item.getId(), item.getUserId(), traceId);
    }

    /**
     * 有 payload 时只刷新点赞视图, position 是数据列表里的位置.
     */
    protected void bindCommentItemPayload(ViewHolder holder, CommentInfo item, int position, List<Object> payloads) {
        // Empty payloads mean a full rebind. Any payload, whatever its value, only redraws the
        // like view.
        if (payloads.isEmpty()) {
            bindViewHolder(holder, position);
        } else {
            // Reads the item from the adapter's list at position rather than using the passed
            // item, so position must index the data list.
            CommentInfo parentCommentInfo = (CommentInfo) items.get(position);
            if (parentCommentInfo != null) {
                TextView likeTv = holder.getView(R.id.comment_like_tv);
                bindDigg(parentCommentInfo, likeTv);
            }
        }
    }


}
