/*
 * Serializable value holding the fields of one report request, filled through the nested chainable
 * builder. Serializable lets it be stored in a Bundle, which is where ReportFragment restores it
 * from. After build, text is the only field that can change, through setText.
 */
package com.dallevex.videozone.module.report;

import java.io.Serializable;

public class ReportInfo implements Serializable {

    private long optUserId;

    /**
     * ReportFragment reads 0 (user), 1 (bangumi or video) and 2 (comment) to pick the reason list.
     */
    private int type;

    private long userId;

    private long objId;

    private long commentId;

    private long damId;

    /**
     * ReportFragment overwrites this at submit time with the concatenated reason texts plus the
     * typed text.
     */
    private String text;

    /**
     * When type is 1, ReportFragment treats 100 as bangumi and any other value as video.
     */
    private int objType;

    private String action;

    private long position;

    private int status;

    /**
     * The only mutator after construction; ReportFragment calls it just before handing the object
     * to the presenter.
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Copies each builder field once, so later changes to the builder do not affect objects
     * already built.
     */
    public ReportInfo(ReportInfoBuilder builder) {
        optUserId = builder.optUserId;
        type = builder.type;
        userId = builder.userId;
        objId = builder.objId;
        commentId = builder.commentId;
        damId = builder.damId;
        text = builder.text;
        objType = builder.objType;
        action = builder.action;
        position = builder.position;
        status = builder.status;
    }

    /**
     * Each setter returns the builder for chaining; fields never set keep Java defaults (0 for
     * numbers, null for strings).
     */
    public static class ReportInfoBuilder {

        private long optUserId;

        private int type;

        private long userId;

        private long objId;

        private long commentId;

        private long damId;

        private String text;

        private int objType;

        private String action;

        private long position;

        private int status;

        public ReportInfoBuilder optUserId(long val) {
            optUserId = val;
            return this;
        }

        public ReportInfoBuilder type(int val) {
            type = val;
            return this;
        }

        public ReportInfoBuilder userId(long val) {
            userId = val;
            return this;
        }

        public ReportInfoBuilder objId(long val) {
            objId = val;
            return this;
        }

        public ReportInfoBuilder commentId(long val) {
            commentId = val;
            return this;
        }

        public ReportInfoBuilder damId(long val) {
            damId = val;
            return this;
        }

        public ReportInfoBuilder text(String val) {
            text = val;
            return this;
        }

        public ReportInfoBuilder objType(int val) {
            objType = val;
            return this;
        }

        /**
         * An action report (FollowHttpUtils.reportAction): what was done, the play position and
         * its status.
         */
        public ReportInfoBuilder action(String val) {
            action = val;
            return this;
        }

        public ReportInfoBuilder position(long val) {
            position = val;
            return this;
        }

        public ReportInfoBuilder status(int val) {
            status = val;
            return this;
        }

        public ReportInfo build() {
            // Each call creates a new ReportInfo, so one builder can produce several independent
            // instances.
            return new ReportInfo(this);
        }


    }

    public long getOptUserId() {
        return optUserId;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public long getObjId() {
        return objId;
    }

    public long getCommentId() {
        return commentId;
    }

    public long getDamId() {
        return damId;
    }

    public String getText() {
        return text;
    }

    public int getObjType() {
        return objType;
    }

}
