package com.dallevex.videozone.module.vzdetail.comment;

import com.dallevex.keke.common.app.base.BaseView;
import com.dallevex.videozone.zbean.CommentInfo;

import java.util.List;

/**
 * Screen contract used by the presenter and request callbacks. Here position 0 marks the first
 * page of a load.
 */
public interface CommentView extends BaseView {

    /**
     * 加载评论完成
     * @param commentInfos
     * @param position
     */
    void showComments(List<CommentInfo> commentInfos, int position);

    /**
     * 是否有更多评论
     * @param b
     */
    void setHasMore(boolean b);

    /**
     * 添加评论
     * @param commentInfo
     */
    void addNewComment(CommentInfo commentInfo);

    /**
     * 添加回复
     * @param commentInfo
     * @param groupPosition
     */
    void addReplyToComment(CommentInfo commentInfo, int groupPosition);

    /**
     * 关闭loading.
     */
    void hideLoading();


    /**
     * 关闭刷新
     */
    void finishRefresh();

    /**
     * 评论或者回复成功
     * @param addCommentId
     * @param destType 1 评论 2 回复
     */
    void onCommentCreated(long addCommentId, int destType);
}
