package com.dallevex.videozone.ui.widget.comment;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.dallevex.keke.common.utils.DensityUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.ui.widget.comment.emoji.EmojiUtils;
import com.dallevex.videozone.zbean.CommentInfo;

import java.util.List;

/**
 * Preview of a comment's first replies under it, one line each: "nick：text", or
 * "nick 回复 nick：text" for a reply to someone. A nick opens that user, the rest of a line the
 * reply (CommentLayoutListener).
 */
public class CommentLayout extends LinearLayout {

    private static final int MAX_SHOWN = 3;
    private static final int LINE_PADDING_DP = 2;

    CommentLayoutListener listener;

    public CommentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Taps are sent to the listener set at the time; null turns them off.
     */
    public void setOnItemClickListener(CommentLayoutListener listener) {
        this.listener = listener;
    }

    public void setComments(List<CommentInfo> comments) {
        removeAllViews();
        if (comments == null) {
            return;
        }
        int padding = DensityUtil.dpToPx(getContext(), LINE_PADDING_DP);
        for (int i = 0; i < comments.size() && i < MAX_SHOWN; i++) {
            CommentInfo comment = comments.get(i);
            FixTouchTextView line = new FixTouchTextView(getContext());
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F);
            line.setTextColor(ContextCompat.getColor(getContext(), R.color.color_51));
            line.setPadding(0, padding, 0, padding);
            line.setText(buildLine(comment));
            line.setOnClickListener(new ReplyLineClickListener(this, comment.getId()));
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private CharSequence buildLine(CommentInfo comment) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        CommentTextBuilder.appendNick(builder, getContext(), comment.getNick(), comment.getUserId(), listener);
        if (comment.getToUid() != 0) {
            builder.append(" 回复 ");
            CommentTextBuilder.appendNick(builder, getContext(), comment.getToNick(), comment.getToUid(), listener);
        }
        builder.append("：");
        builder.append(EmojiUtils.buildSmallEmojiText(comment.getText() == null ? "" : comment.getText()));
        return builder;
    }

    public interface CommentLayoutListener {
        /**
         * A reply line was tapped; id is that reply's.
         */
        void onItemClick(long id);

        void onUserClick(long userId);
    }
}
