/*
 * Callbacks from comment rows to their host: the adapter and its click listeners call these, and
 * CommentActionCallbacks implements them for the fragment.
 */
package com.dallevex.videozone.module.vzdetail.comment;

import android.view.View;

import com.dallevex.videozone.zbean.CommentInfo;

public interface CommentActionListener {

    /**
     * 点赞
     *
     * @param id
     */
    void like(long id, long userId, String source);

    /**
     * 取消点赞
     *
     * @param id
     */
    void dislike(long id, long userId, String source);

    /**
     * 打开回复
     *
     * @param pid
     */
    void openReply(long pid);

    /**
     * 弹出更多菜单
     */
    void showMoreMenu(View view, int position, CommentInfo commentInfo);

    /**
     * 打开用户详情页
     */
    void openUser(long userId);

    /**
     * The implementation in CommentActionCallbacks does nothing here.
     */
    void onNothing();


}
