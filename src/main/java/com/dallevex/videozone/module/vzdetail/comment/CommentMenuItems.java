/*
 * Holds the labels of the comment popup menu, each read once from app resources.
 */
package com.dallevex.videozone.module.vzdetail.comment;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.videozone.R;

import java.util.Arrays;
import java.util.List;

public class CommentMenuItems {

    /**
     * Resolved when the class is first loaded, so BaseApp.appContext must already be set by then.
     * Later language changes are not picked up.
     */
    public static String replyText = BaseApp.appContext.getString(R.string.reply);

    public static String copyText = BaseApp.appContext.getString(R.string.copy);

    public static String reportText = BaseApp.appContext.getString(R.string.report);

    public static List<String> getMenuItems() {
        // Arrays.asList gives a fixed-size list in the order reply, copy, report; adding to it or
        // removing from it throws.
        return Arrays.asList(new String[]{replyText, copyText, reportText});
    }
}
