/*
 * Plain value object for one emoji: text is the token placed into edited text, resId is its
 * drawable, and pinned and order drive EmojiComparator sorting.
 */
package com.dallevex.videozone.ui.widget.comment.emoji;

public class Emoji {

    public static Emoji create(String text, int resId, boolean pinned, int order) {
        Emoji emoji = new Emoji();
        emoji.text = text;
        emoji.resId = resId;
        emoji.pinned = pinned;
        emoji.order = order;
        return emoji;
    }

    public String text;
    public int resId;
    public boolean pinned;
    public int order;
}
