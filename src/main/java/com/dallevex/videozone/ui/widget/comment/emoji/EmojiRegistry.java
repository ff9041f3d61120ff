/*
 * Central table of emojis keyed by bare name, built once in a static initializer and shared
 * through a public static map. EmojiUtils looks up here the name found between the colons of a
 * token, the panel pages iterate the keys, and the item click listener reads an entry's text to
 * insert it. loadDrawable turns an entry into a bounded drawable, and buildEmojiList copies the
 * entries into a list sorted by their order field, with unpinned marker entries mixed in.
 */
package com.dallevex.videozone.ui.widget.comment.emoji;

import android.graphics.drawable.Drawable;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.videozone.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class EmojiRegistry {

    /**
     * A HashMap, so iteration follows hash order rather than put order or the order field; code
     * that needs the intended sequence must sort by order, as buildEmojiList does. It is public
     * and mutable, so any put here changes both the panel and text rendering.
     */
    public static HashMap<String, Emoji> emojis = new HashMap<String, Emoji>();

    static {
        // Each key is the name inside its text token, e.g. key smile has text ":smile:", so a
        // token found in text resolves back to the same entry. Every entry is pinned, and orders
        // run from 1 to 105 in put order.
        emojis.put("bowtie", Emoji.create(":bowtie:", R.drawable.emoji_bowtie, true, 1));
        emojis.put("smile", Emoji.create(":smile:", R.drawable.emoji_smile, true, 2));
        emojis.put("laughing", Emoji.create(":laughing:", R.drawable.emoji_laughing, true, 3));
        emojis.put("blush", Emoji.create(":blush:", R.drawable.emoji_blush, true, 4));
        emojis.put("smiley", Emoji.create(":smiley:", R.drawable.emoji_smiley, true, 5));
        emojis.put("relaxed", Emoji.create(":relaxed:", R.drawable.emoji_relaxed, true, 6));
        emojis.put("smirk", Emoji.create(":smirk:", R.drawable.emoji_smirk, true, 7));
        emojis.put("heart_eyes", Emoji.create(":heart_eyes:", R.drawable.emoji_heart_eyes, true, 8));
        emojis.put("kissing_heart",
                Emoji.create(":kissing_heart:", R.drawable.emoji_kissing_heart, true, 9));
        emojis.put("kissing_closed_eyes",
                Emoji.create(":kissing_closed_eyes:", R.drawable.emoji_kissing_closed_eyes, true, 10));
        emojis.put("flushed", Emoji.create(":flushed:", R.drawable.emoji_flushed, true, 11));
        emojis.put("relieved", Emoji.create(":relieved:", R.drawable.emoji_relieved, true, 12));
        emojis.put("grin", Emoji.create(":grin:", R.drawable.emoji_grin, true, 13));
        emojis.put("wink", Emoji.create(":wink:", R.drawable.emoji_wink, true, 14));
        // Keys may contain digits and underscores. The [a-z0-9_] class in the EmojiUtils pattern
        // still matches them, so ":wink2:" renders as an image.
        emojis.put("wink2", Emoji.create(":wink2:", R.drawable.emoji_wink2, true, 15));
        emojis.put("stuck_out_tongue_closed_eyes",
                Emoji.create(":stuck_out_tongue_closed_eyes:", R.drawable.emoji_stuck_out_tongue_closed_eyes, true, 16));

        emojis.put("grinning", Emoji.create(":grinning:", R.drawable.emoji_grinning, true, 17));
        emojis.put("kissing", Emoji.create(":kissing:", R.drawable.emoji_kissing, true, 18));
        emojis.put("kissing_smiling_eyes",
                Emoji.create(":kissing_smiling_eyes:", R.drawable.emoji_kissing_smiling_eyes, true, 19));
        emojis.put("stuck_out_tongue",
                Emoji.create(":stuck_out_tongue:", R.drawable.emoji_stuck_out_tongue, true, 20));
        emojis.put("sleeping", Emoji.create(":sleeping:", R.drawable.emoji_sleeping, true, 21));
        emojis.put("worried", Emoji.create(":worried:", R.drawable.emoji_worried, true, 22));
        emojis.put("frowning", Emoji.create(":frowning:", R.drawable.emoji_frowning, true, 23));
        emojis.put("anguished", Emoji.create(":anguished:", R.drawable.emoji_anguished, true, 24));

        emojis.put("open_mouth", Emoji.create(":open_mouth:", R.drawable.emoji_open_mouth, true, 25));
        emojis.put("grimacing", Emoji.create(":grimacing:", R.drawable.emoji_grimacing, true, 26));
        emojis.put("confused", Emoji.create(":confused:", R.drawable.emoji_confused, true, 27));
        emojis.put("hushed", Emoji.create(":hushed:", R.drawable.emoji_hushed, true, 28));
        emojis.put("expressionless",
                Emoji.create(":expressionless:", R.drawable.emoji_expressionless, true, 29));
        emojis.put("unamused", Emoji.create(":unamused:", R.drawable.emoji_unamused, true, 30));
        emojis.put("sweat_smile", Emoji.create(":sweat_smile:", R.drawable.emoji_sweat_smile, true, 31));
        emojis.put("sweat", Emoji.create(":sweat:", R.drawable.emoji_sweat, true, 32));

        emojis.put("weary", Emoji.create(":weary:", R.drawable.emoji_weary, true, 33));
        emojis.put("pensive", Emoji.create(":pensive:", R.drawable.emoji_pensive, true, 34));
        emojis.put("disappointed",
                Emoji.create(":disappointed:", R.drawable.emoji_disappointed, true, 35));
        emojis.put("confounded",
                Emoji.create(":confounded:", R.drawable.emoji_confounded, true, 36));
        emojis.put("fearful", Emoji.create(":fearful:", R.drawable.emoji_fearful, true, 37));
        emojis.put("cold_sweat", Emoji.create(":cold_sweat:", R.drawable.emoji_cold_sweat, true, 38));
        emojis.put("persevere", Emoji.create(":persevere:", R.drawable.emoji_persevere, true, 39));
        emojis.put("cry", Emoji.create(":cry:", R.drawable.emoji_cry, true, 40));

        emojis.put("sob", Emoji.create(":sob:", R.drawable.emoji_sob, true, 41));
        emojis.put("joy", Emoji.create(":joy:", R.drawable.emoji_joy, true, 42));
        emojis.put("astonished", Emoji.create(":astonished:", R.drawable.emoji_astonished, true, 43));
        emojis.put("scream", Emoji.create(":scream:", R.drawable.emoji_scream, true, 44));
        emojis.put("neckbeard", Emoji.create(":neckbeard:", R.drawable.emoji_neckbeard, true, 45));
        emojis.put("tired_face", Emoji.create(":tired_face:", R.drawable.emoji_tired_face, true, 46));
        //angry 使用 :alien: 作为文本
        emojis.put("angry", Emoji.create(":alien:", R.drawable.emoji_angry, true, 47));
        emojis.put("rage", Emoji.create(":rage:", R.drawable.emoji_rage, true, 48));

        emojis.put("triumph", Emoji.create(":triumph:", R.drawable.emoji_triumph, true, 49));
        emojis.put("sleepy", Emoji.create(":sleepy:", R.drawable.emoji_sleepy, true, 50));
        emojis.put("yum", Emoji.create(":yum:", R.drawable.emoji_yum, true, 51));
        emojis.put("mask", Emoji.create(":mask:", R.drawable.emoji_mask, true, 52));
        emojis.put("sunglasses", Emoji.create(":sunglasses:", R.drawable.emoji_sunglasses, true, 53));
        emojis.put("dizzy_face", Emoji.create(":dizzy_face:", R.drawable.emoji_dizzy_face, true, 54));
        emojis.put("imp", Emoji.create(":imp:", R.drawable.emoji_imp, true, 55));
        emojis.put("smiling_imp", Emoji.create(":smiling_imp:", R.drawable.emoji_smiling_imp, true, 56));

        emojis.put("neutral_face",
                Emoji.create(":neutral_face:", R.drawable.emoji_neutral_face, true, 57));
        emojis.put("no_mouth", Emoji.create(":no_mouth:", R.drawable.emoji_no_mouth, true, 58));
        emojis.put("innocent", Emoji.create(":innocent:", R.drawable.emoji_innocent, true, 59));
        // This entry and angry share the text ":alien:", and findEmoji looks up by key. So
        // choosing angry in the panel inserts ":alien:", which renders with this entry's drawable
        // rather than emoji_angry.
        emojis.put("alien", Emoji.create(":alien:", R.drawable.emoji_alien, true, 60));

        emojis.put("yellow_heart",
                Emoji.create(":yellow_heart:", R.drawable.emoji_yellow_heart, true, 61));
        emojis.put("blue_heart", Emoji.create(":blue_heart:", R.drawable.emoji_blue_heart, true, 62));
        emojis.put("purple_heart",
                Emoji.create(":purple_heart:", R.drawable.emoji_purple_heart, true, 63));
        emojis.put("heart", Emoji.create(":heart:", R.drawable.emoji_heart, true, 64));
        emojis.put("green_heart", Emoji.create(":green_heart:", R.drawable.emoji_green_heart, true, 65));
        emojis.put("broken_heart",
                Emoji.create(":broken_heart:", R.drawable.emoji_broken_heart, true, 66));
        emojis.put("heartbeat", Emoji.create(":heartbeat:", R.drawable.emoji_heartbeat, true, 67));
        emojis.put("heartpulse", Emoji.create(":heartpulse:", R.drawable.emoji_heartpulse, true, 68));

        emojis.put("two_hearts", Emoji.create(":two_hearts:", R.drawable.emoji_two_hearts, true, 69));
        emojis.put("revolving_hearts",
                Emoji.create(":revolving_hearts:", R.drawable.emoji_revolving_hearts, true, 70));
        emojis.put("cupid", Emoji.create(":cupid:", R.drawable.emoji_cupid, true, 71));
        emojis.put("sparkling_heart",
                Emoji.create(":sparkling_heart:", R.drawable.emoji_sparkling_heart, true, 72));
        emojis.put("boom", Emoji.create(":boom:", R.drawable.emoji_boom, true, 73));
        emojis.put("exclamation",
                Emoji.create(":exclamation:", R.drawable.emoji_exclamation, true, 74));
        emojis.put("question", Emoji.create(":question:", R.drawable.emoji_question, true, 75));
        emojis.put("zzz", Emoji.create(":zzz:", R.drawable.emoji_zzz, true, 76));

        emojis.put("notes", Emoji.create(":notes:", R.drawable.emoji_notes, true, 77));
        emojis.put("musical_note",
                Emoji.create(":musical_note:", R.drawable.emoji_musical_note, true, 78));
        emojis.put("fire", Emoji.create(":fire:", R.drawable.emoji_fire, true, 79));
        emojis.put("shit", Emoji.create(":shit:", R.drawable.emoji_shit, true, 80));
        emojis.put("thumbsup", Emoji.create(":thumbsup:", R.drawable.emoji_thumbsup, true, 81));
        emojis.put("thumbsdown", Emoji.create(":thumbsdown:", R.drawable.emoji_thumbsdown, true, 82));
        emojis.put("ok_hand", Emoji.create(":ok_hand:", R.drawable.emoji_ok_hand, true, 83));
        emojis.put("punch", Emoji.create(":punch:", R.drawable.emoji_punch, true, 84));

        emojis.put("fist", Emoji.create(":fist:", R.drawable.emoji_fist, true, 85));
        // A one-letter name works the same way: ":v:" matches the pattern with group "v".
        emojis.put("v", Emoji.create(":v:", R.drawable.emoji_v, true, 86));
        emojis.put("wave", Emoji.create(":wave:", R.drawable.emoji_wave, true, 87));
        emojis.put("hand", Emoji.create(":hand:", R.drawable.emoji_hand, true, 88));
        emojis.put("open_hands", Emoji.create(":open_hands:", R.drawable.emoji_open_hands, true, 89));
        emojis.put("point_up", Emoji.create(":point_up:", R.drawable.emoji_point_up, true, 90));
        emojis.put("point_down", Emoji.create(":point_down:", R.drawable.emoji_point_down, true, 91));
        emojis.put("point_left", Emoji.create(":point_left:", R.drawable.emoji_point_left, true, 92));

        emojis.put("point_right", Emoji.create(":point_right:", R.drawable.emoji_point_right, true, 93));
        emojis.put("raised_hands",
                Emoji.create(":raised_hands:", R.drawable.emoji_raised_hands, true, 94));
        emojis.put("pray", Emoji.create(":pray:", R.drawable.emoji_pray, true, 95));
        emojis.put("point_up_2", Emoji.create(":point_up_2:", R.drawable.emoji_point_up_2, true, 96));
        emojis.put("clap", Emoji.create(":clap:", R.drawable.emoji_clap, true, 97));
        emojis.put("muscle", Emoji.create(":muscle:", R.drawable.emoji_muscle, true, 98));
        emojis.put("metal", Emoji.create(":metal:", R.drawable.emoji_metal, true, 99));
        emojis.put("walking", Emoji.create(":walking:", R.drawable.emoji_walking, true, 100));

        emojis.put("running", Emoji.create(":running:", R.drawable.emoji_running, true, 101));
        emojis.put("couple", Emoji.create(":couple:", R.drawable.emoji_couple, true, 102));
        emojis.put("family", Emoji.create(":family:", R.drawable.emoji_family, true, 103));
        emojis.put("lips", Emoji.create(":lips:", R.drawable.emoji_lips, true, 104));
        // The registry ends with 105 entries, so setupPages builds five pages (4 x 23 + 13) and
        // buildEmojiList adds five markers.
        emojis.put("kiss", Emoji.create(":kiss:", R.drawable.emoji_kiss, true, 105));

    }

    /**
     * Loads the entry's drawable through the application context and sets its bounds to its
     * intrinsic size. The EmojiUtils build methods then override those bounds with a fixed 16 or
     * 24 dp square.
     */
    public static Drawable loadDrawable(Emoji emoji) {
        Drawable image = BaseApp.appContext.getResources().getDrawable(emoji.resId);
        image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        return image;
    }

    /**
     * Returns null for a name with no entry. Lookup is exact and case-sensitive, so "Smile" finds
     * nothing.
     */
    public static Emoji findEmoji(String code) {
        return emojis.get(code);
    }

    /**
     * Copies every entry into a list and adds an unpinned marker with the goi drawable after each
     * item whose iteration index is a nonzero multiple of 23. It adds one more marker after the
     * last item, then sorts the whole list with EmojiComparator.
     */
    public static ArrayList<Emoji> buildEmojiList() {

        ArrayList<Emoji> items = new ArrayList<Emoji>();

        // i counts positions in HashMap iteration order, not order values.
        Iterator iterator = emojis.values().iterator();
        int i = 0;
        // total is read once. num counts the markers added so far, so the closing marker's order
        // accounts for them.
        int total = emojis.size();
        int num = 0;
        while (iterator.hasNext()) {
            Emoji emoji = (Emoji) iterator.next();
            items.add(emoji);
            // With 105 entries this fires at i = 23, 46, 69 and 92. It adds markers with texts
            // "[(-24)]" to "[(-93)]" and orders 24, 47, 70 and 93, which leaves num at 4.
            if (i != 0 && i % 23 == 0) {
                items.add(Emoji.create("[(-" + (i + 1) + ")]", R.drawable.goi, false, i + 1));
                num++;
            } else if (i == total - 1) {
                // The closing marker at i = 104 gets order 104 + 4 = 108, above every registry
                // order, so it sorts last. If the last index is itself a nonzero multiple of 23,
                // only the branch above runs. With one entry, i = 0 adds a marker of order 0, and
                // an empty map yields an empty list.
                items.add(Emoji.create("[(-" + (i + num) + ")]", R.drawable.goi, false, i + num));
            }
            i++;
        }
        // Markers are unpinned, so each one sorts just before the registry entry that shares its
        // order, e.g. marker 24 comes before the emoji of order 24. Marker texts use brackets,
        // which the colon pattern in EmojiUtils never matches.
        Collections.sort(items, new EmojiComparator());
        return items;
    }
}
