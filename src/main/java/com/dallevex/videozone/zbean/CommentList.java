package com.dallevex.videozone.zbean;

import java.util.List;
import java.util.Map;

/**
 * 评论列表: a page of comments, with the first replies of each by comment id.
 */
public class CommentList {

    private boolean hasMore;
    private List<CommentInfo> list;
    private Map<Long, CommentReplyInfo> reply;

    public boolean isHasMore() {
        return hasMore;
    }

    public List<CommentInfo> getList() {
        return list;
    }

    public Map<Long, CommentReplyInfo> getReply() {
        return reply;
    }
}
