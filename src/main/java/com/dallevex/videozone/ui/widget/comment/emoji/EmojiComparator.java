/*
 * Sorts emojis by ascending order field. When orders tie, an unpinned emoji sorts before a pinned
 * one, e.g. an unpinned marker of order 24 comes before the pinned emoji of order 24.
 */
package com.dallevex.videozone.ui.widget.comment.emoji;

import java.util.Comparator;

final class EmojiComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        return compareEmoji((Emoji) o1, (Emoji) o2);
    }


    public int compareEmoji(Emoji someone, Emoji other) {
        if (someone.order > other.order) {
            return 1;
        } else if (someone.order < other.order) {
            return -1;
        } else if (someone.pinned) {
            return 1;
        } else if (other.pinned) {
            return -1;
        }
        return 0;
    }
}
