/*
 * A selectable report reason, made of a display text and a checked flag, plus four factories that
 * each build a new list of fixed reason labels for one kind of target: bangumi, video, comment or
 * user. Every call creates new objects, so checked flags always start false and are never shared
 * between two lists. List order is both the display order and the order in which ReportFragment
 * joins the checked texts.
 */
package com.dallevex.videozone.module.report;

import java.util.ArrayList;
import java.util.List;

public class ReportReason {

    private String text;

    /**
     * Starts false; ReportItemListener toggles it.
     */
    private boolean checked;

    public ReportReason(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Five reasons, used when a type-1 report has objType 100.
     */
    public static List<ReportReason> bangumiReasons() {
        List<ReportReason> list = new ArrayList<>();
        list.add(new ReportReason("违规反动"));
        list.add(new ReportReason("黄色暴力"));
        list.add(new ReportReason("抄袭侵权"));
        list.add(new ReportReason("无法跳转播放地址"));
        list.add(new ReportReason("其他"));

        return list;
    }

    /**
     * Six reasons, used for type-1 reports with any other objType.
     */
    public static List<ReportReason> videoReasons() {
        List<ReportReason> list = new ArrayList<>();
        list.add(new ReportReason("违规反动"));
        list.add(new ReportReason("色情暴力"));
        list.add(new ReportReason("抄袭侵权"));
        list.add(new ReportReason("低俗信息"));
        list.add(new ReportReason("人身攻击"));
        list.add(new ReportReason("广告信息"));

        return list;
    }

    /**
     * Five reasons, used for type-2 reports.
     */
    public static List<ReportReason> commentReasons() {
        List<ReportReason> list = new ArrayList<>();
        list.add(new ReportReason("违规反动"));
        list.add(new ReportReason("色情暴力"));
        list.add(new ReportReason("低俗信息"));
        list.add(new ReportReason("广告信息"));
        list.add(new ReportReason("垃圾信息"));

        return list;
    }

    /**
     * Four reasons, used for type-0 reports.
     */
    public static List<ReportReason> userReasons() {
        List<ReportReason> list = new ArrayList<>();
        list.add(new ReportReason("传播色情信息"));
        list.add(new ReportReason("传播反动信息"));
        list.add(new ReportReason("传播低俗信息"));
        list.add(new ReportReason("传播广告信息与垃圾信息"));

        return list;
    }
}
