/*
 * Follow action strings that the list's follow listener matches to choose a report.
 */
package com.dallevex.videozone.module.bangumi;

public class BangumiActions {

    public static final String FOLLOW_ACTION = "follow";

    public static final String UNFOLLOW_ACTION = "unfollow";
}
