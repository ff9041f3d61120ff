/*
 * Builds java.util.Properties maps holding the parameters that go with a named event. Many
 * builders start from videoParams (key "vid"), albumParams (key "aid") or playbackParams, then add
 * their own keys to the map they return, so every call yields a fresh map owned by the caller.
 * Numbers go in as boxed Long, Integer or Float objects rather than text. Properties.getProperty
 * returns null for non-String values, so readers need get. Because Properties is a Hashtable, a
 * null String argument makes put throw NullPointerException.
 */
package com.dallevex.keke.report.stat;

import android.util.Log;

import java.util.Locale;
import java.util.Properties;

public class StatFactory {

    /**
     * Shared key names for the two base builders. Other methods write the same "vid" and "aid"
     * keys as literals, so renaming these constants alone would split the keys.
     */
    private static final String vidKey = "vid";
    private static final String aidKey = "aid";


    public static Properties videoParams(long vid) {
        Properties properties = new Properties();
        properties.put(vidKey, vid);
        return properties;
    }

    public static Properties videoBarrage(long vid, boolean isShow) {
        Properties properties = videoParams(vid);
        // The barrage flag is encoded as 1 when shown and 2 when hidden, not as 1 and 0 the way
        // albumStatus encodes its flag.
        properties.put("barrage", isShow ? 1 : 2);
        return properties;
    }

    public static Properties videoUser(long vid, long userId) {
        Properties properties = videoParams(vid);
        properties.put("userid", userId);
        return properties;
    }

    public static Properties otherVideo(long vid, long othervid) {
        Properties properties = videoParams(vid);
        properties.put("othervid", othervid);
        return properties;
    }

    public static Properties contentUser(long vid, long contentid, long uid) {
        Properties properties = videoParams(vid);
        properties.put("contentid", contentid);
        properties.put("uid", uid);
        return properties;
    }

    public static Properties contentSource(long vid, long contentid, int source) {
        Properties properties = videoParams(vid);
        properties.put("contentid", contentid);
        properties.put("source", source);
        return properties;
    }

    public static Properties platformSource(long vid, String platform, int source) {
        Properties properties = videoParams(vid);
        properties.put("platform", platform);
        properties.put("source", source);
        return properties;
    }

    public static Properties numTotal(long vid, int num, int total) {
        Properties properties = videoParams(vid);
        properties.put("num", num);
        properties.put("total", total);
        return properties;
    }

    public static Properties albumParams(long aid) {
        Properties properties = new Properties();
        properties.put(aidKey, aid);
        return properties;
    }

    public static Properties albumStatus(long aid, boolean isChecked) {
        Properties properties = albumParams(aid);
        // Checked maps to 1 and unchecked to 0.
        properties.put("status", isChecked ? 1 : 0);
        return properties;
    }

    public static Properties albumTopic(long aid, String tid) {
        Properties properties = albumParams(aid);
        properties.put("tid", tid);
        return properties;
    }

    public static Properties albumNum(long aid, String anum) {
        Properties properties = albumParams(aid);
        properties.put("anum", anum);
        return properties;
    }

    public static Properties albumSource(long aid, String anum, String source) {
        // Builds on albumNum, so the result carries aid, anum and source, with source as a String
        // here rather than the int that contentSource stores.
        Properties properties = albumNum(aid, anum);
        properties.put("source", source);
        return properties;
    }

    public static Properties albumCount(long aid, int cnum) {
        Properties properties = albumParams(aid);
        properties.put("cnum", cnum);
        return properties;
    }

    public static Properties albumVideo(long aid, long vid) {
        Properties properties = albumParams(aid);
        // Uses the literal "vid", the same key videoParams writes, so the map holds both an album
        // id and a video id.
        properties.put("vid", vid);
        return properties;
    }

    public static Properties albumPlatform(long vid, String platform) {
        // Despite the album prefix in its name, this starts from videoParams, so the map carries
        // "vid" and "platform" and no "aid".
        Properties properties = videoParams(vid);
        properties.put("platform", platform);
        return properties;
    }

    public static Properties numParams(long num) {
        Properties properties = new Properties();
        // Stores a long under "num", while numTotal stores an int under the same key.
        properties.put("num", num);
        return properties;
    }

    public static Properties albumKeyword(long aid, String keyword) {
        Properties properties = albumParams(aid);
        properties.put("keyword", keyword);
        return properties;
    }

    public static Properties keywordParams(String keyword) {
        Properties properties = new Properties();
        properties.put("keyword", keyword);
        return properties;
    }

    /**
     * Video
     */
    public static Properties albumStatusBarrage(long vid, int status, int barrage) {
        Properties properties = videoParams(vid);
        properties.put("status", status);
        properties.put("barrage", barrage);
        return properties;
    }

    public static Properties contentTypeUser(long vid, long uid, int type, String content) {
        Properties properties = videoParams(vid);
        properties.put("uid", uid);
        properties.put("content", content);
        properties.put("type", type);
        return properties;
    }

    public static Properties typeParams(long vid, int type) {
        Properties properties = videoParams(vid);
        properties.put("type", type);
        return properties;
    }

    public static Properties contentText(long vid, long uid, String content) {
        Properties properties = videoParams(vid);
        properties.put("content", content);
        properties.put("uid", uid);
        return properties;
    }


    /**
     * stringCidAid and cidAid write the same "cid" key, but with a String and a Long value
     * respectively, so readers must not assume one type.
     */
    public static Properties stringCidAid(String cid, long aid) {
        Properties properties = new Properties();
        properties.put("cid", cid);
        properties.put("aid", aid);
        return properties;
    }

    public static Properties cidAid(long cid, long aid) {
        Properties properties = new Properties();
        properties.put("cid", cid);
        properties.put("aid", aid);
        return properties;
    }

    // play
    public static Properties playbackParams(long vid, int status, int barrageState, float speed, String definition) {
        Properties properties = new Properties();
        properties.put("vid", vid);
        properties.put("status", status);
        properties.put("barrage", barrageState);
        properties.put("speed", speed);
        properties.put("definition", definition);
        return properties;
    }

    public static Properties playbackWithAlbum(long aid, String anum, long vid, int status, int barrageState, float speed, String definition) {
        // Reuses every playback key and adds the album. aid goes under "aid" and anum under "tid",
        // the key tidParams uses for a topic id.
        Properties properties = playbackParams(vid, status, barrageState, speed, definition);
        properties.put("aid", aid);
        properties.put("tid", anum);
        return properties;
    }

    // valid view percent
    public static Properties validViewPercent(long vid, long valid, long total) {
        // valid and total are written divided by 1000 as floats, while the percent is computed
        // from the raw values. For example, valid 45000 and total 60000 give valid 45.0, total
        // 60.0 and percent "75.00".
        Properties properties = new Properties();
        properties.put("vid", vid);
        properties.put("valid", valid / 1000.0F);
        properties.put("total", total / 1000.0F);
        // The percent stays "0.00" unless both total and valid are positive, which also keeps a
        // zero total out of the division.
        String percent = "0.00";
        if (total > 0 && valid > 0) {
            // Formatted with two decimals in the default locale, so the decimal separator follows
            // the device settings, while the fallback is always written with a dot.
            percent = String.format(Locale.getDefault(),"%.2f", valid / (float) total * 100);
        }
        properties.put("percent", percent);
        // Logs the raw inputs and the formatted percent at info level under the StatFactory tag.
        Log.i("StatFactory",String.format(Locale.getDefault(),"%d, %d, %d, %s", vid, valid, total, percent));
        return properties;
    }

    public static Properties cidAniTotal(long cid, long aniNum, long total) {
        Properties properties = new Properties();
        properties.put("cid", cid);
        properties.put("aninum", aniNum);
        properties.put("total", total);
        return properties;
    }

    public static Properties tidAniTotal(String tid, long aniNum, long total) {
        Properties properties = new Properties();
        properties.put("tid", tid);
        properties.put("aninum", aniNum);
        properties.put("total", total);
        return properties;
    }

    public static Properties cidParams(long cid) {
        Properties properties = new Properties();
        properties.put("cid", cid);
        return properties;
    }

    public static Properties tidParams(String tid) {
        Properties properties = new Properties();
        properties.put("tid", tid);
        return properties;
    }

    public static Properties bidParams(long bid) {
        Properties properties = new Properties();
        properties.put("bid", bid);
        return properties;
    }

    public static Properties cidNum(long cid, long anum) {
        Properties properties = new Properties();
        properties.put("cid", cid);
        properties.put("num", anum);
        return properties;
    }

    public static Properties tidNum(String tid, long anum) {
        Properties properties = new Properties();
        properties.put("tid", tid);
        properties.put("num", anum);
        return properties;
    }

    public static Properties albumStatusCode(long aid, int status) {
        Properties properties = albumParams(aid);
        properties.put("status", status);
        return properties;
    }

    /**
     * Video
     */

    public static Properties deviceEvent(long vid, int errorCode, int errorSource, String errorMsg) {
        Properties properties = new Properties();
        // The error code is written twice, under "what" and under "arg1". The source goes under
        // "arg2" and the message under "device".
        properties.put("vid", vid);
        properties.put("what", errorCode);
        properties.put("arg1", errorCode);
        properties.put("arg2", errorSource);
        properties.put("device", errorMsg);
        return properties;
    }

}
