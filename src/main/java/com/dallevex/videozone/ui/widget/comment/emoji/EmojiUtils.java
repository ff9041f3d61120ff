/*
 * Turns emoji tokens of the form :name: in plain text into image spans: 16 dp in the small variant
 * and 24 dp in the large one, which the emoji click listener applies. It also strips and detects
 * tokens. Each scan finds regex matches, looks up the captured name in EmojiRegistry, and spans
 * only names that have an entry.
 */
package com.dallevex.videozone.ui.widget.comment.emoji;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.videozone.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtils {

    private static final String emojiRegex = ":([a-z0-9_]*):";

    /**
     * CASE_INSENSITIVE lets ":SMILE:" match. Registry keys are lower-case and lookup is exact,
     * though, so such a token stays plain text in both build methods.
     */
    public static Pattern pattern = Pattern.compile(emojiRegex, Pattern.CASE_INSENSITIVE);

    public static SpannableString buildSmallEmojiText(String text) {
        SpannableString emojiText = new SpannableString(text);
        Matcher matcher = pattern.matcher(emojiText);
        while (matcher.find()) {
            String code = matcher.group(1);
            Emoji emoji = EmojiRegistry.findEmoji(code);
            if (emoji != null) {
                Drawable image = EmojiRegistry.loadDrawable(emoji);
                image.setBounds(0, 0, BaseApp.appContext.getResources()
                        .getDimensionPixelSize(R.dimen.dp16), BaseApp.appContext.getResources()
                        .getDimensionPixelSize(R.dimen.dp16));

                EmojiSpan span = new EmojiSpan(image);
                // The span runs from matcher.start() to matcher.end(), the whole token with its
                // colons, and the characters stay in the string.
                emojiText.setSpan(span, matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return emojiText;
    }

    public static SpannableString buildLargeEmojiText(String text) {
        SpannableString emojiText = new SpannableString(text);
        Matcher matcher = pattern.matcher(emojiText);
        while (matcher.find()) {
            String code = matcher.group(1);
            Emoji emoji = EmojiRegistry.findEmoji(code);
            if (emoji != null) {
                Drawable image = EmojiRegistry.loadDrawable(emoji);
                image.setBounds(0, 0, BaseApp.appContext.getResources()
                        .getDimensionPixelSize(R.dimen.dp24), BaseApp.appContext.getResources()
                        .getDimensionPixelSize(R.dimen.dp24));

                EmojiSpan span = new EmojiSpan(image);
                emojiText.setSpan(span, matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return emojiText;
    }

    public static String stripEmojis(String text) {
        SpannableString emojiText = new SpannableString(text);
        Matcher matcher = pattern.matcher(emojiText);
        // Removes every token-shaped match, including names that have no registry entry, e.g.
        // "a:foo:b" becomes "ab".
        return matcher.replaceAll("");
    }

    public static boolean containsEmoji(final String input) {
        Matcher matcher = pattern.matcher(input);
        while (matcher.find()) {
            String find = matcher.group(1);
            // Unlike stripEmojis, only a name found in the registry counts.
            if (EmojiRegistry.findEmoji(find) != null) {
                return true;
            }
        }
        return false;
    }
}
