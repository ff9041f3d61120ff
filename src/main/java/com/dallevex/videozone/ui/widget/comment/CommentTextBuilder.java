package com.dallevex.videozone.ui.widget.comment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import com.dallevex.videozone.R;
import com.dallevex.videozone.ui.widget.comment.emoji.EmojiUtils;

/**
 * Builds the text of comments: emoji codes become images, and nicks become taps that open the
 * user.
 */
public class CommentTextBuilder {

    /**
     * A bangumi comment card. The text view also reports a tap on it (anipage_comment).
     */
    public static CharSequence build(String content, Context context, TextView textView, int position, long bangumiId) {
        textView.setOnClickListener(new CommentReportClickListener(context, position, bangumiId));
        return EmojiUtils.buildSmallEmojiText(content == null ? "" : content);
    }

    /**
     * "回复 nick：text" for a reply to another user; the nick goes to listener.onUserClick(toUid).
     */
    public static CharSequence buildReplyText(Context context, String toNick, long toUid, String text,
                                              CommentLayout.CommentLayoutListener listener) {
        SpannableStringBuilder builder = new SpannableStringBuilder("回复 ");
        appendNick(builder, context, toNick, toUid, listener);
        builder.append("：");
        builder.append(EmojiUtils.buildSmallEmojiText(text == null ? "" : text));
        return builder;
    }

    static void appendNick(SpannableStringBuilder builder, Context context, String nick, long userId,
                           CommentLayout.CommentLayoutListener listener) {
        int start = builder.length();
        builder.append(nick == null ? "" : nick);
        builder.setSpan(new UserNickSpan(listener, userId, ContextCompat.getColor(context, R.color.app_color)),
                start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
