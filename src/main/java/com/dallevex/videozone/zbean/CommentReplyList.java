/*
 * Read-only after parsing: the parent comment, count, hasMore paging flag and this page of replies
 * come through getters, with no setters.
 */
package com.dallevex.videozone.zbean;

import java.util.List;

/**
 * 回复列表: a comment with a page of its replies.
 */
public class CommentReplyList {

    private CommentInfo comment;
    private int count;
    private boolean hasMore;
    private List<CommentInfo> list;

    public CommentInfo getComment() {
        return comment;
    }

    public int getCount() {
        return count;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public List<CommentInfo> getList() {
        return list;
    }
}
