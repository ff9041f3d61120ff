package com.dallevex.videozone.zbean;

import java.util.List;

/**
 * 评论的回复: the first replies of a comment and their total.
 */
public class CommentReplyInfo {

    private int count;
    private List<CommentInfo> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CommentInfo> getList() {
        return list;
    }

    public void setList(List<CommentInfo> list) {
        this.list = list;
    }
}
