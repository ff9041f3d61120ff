/*
 * Presenter for the comment list and reply panel. It builds paged list and reply requests through
 * CommentApi, registers each with addSubscription, and hands results to callbacks that update
 * CommentView. pageIndex is shared by loadComments and loadReplies and is stepped back by
 * CommentListCallback on failure, so both paged lists move one counter. The append methods turn an
 * AddComment response into a CommentInfo filled with the current user's nick, id and avatar before
 * passing it to the view. Synthetic rows are marked with localCommentType 1 for headers and 2 for
 * footers.
 */
package com.dallevex.videozone.module.vzdetail.comment;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.videozone.biz.net.CommentApi;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.zbean.AddComment;
import com.dallevex.videozone.zbean.CommentInfo;
import com.dallevex.videozone.zbean.CommentList;
import com.dallevex.videozone.zbean.CommentReplyInfo;

import java.util.List;
import java.util.Map;

public class CommentPresenter extends BasePresenter<CommentView> {
    private static final String TAG = "VzDetailCommentPresenter";
    /**
     * Next page to fetch, starting at 1. A refresh resets it to 1 and a load-more increments it
     * before the request: the first load-more asks for page 2, and if that fails it goes back to
     * 1.
     */
    int    pageIndex = 1;

    public CommentPresenter(CommentView view) {
        super(view);
    }

    /**
     * refreshType 0 means refresh and any other value means load more; the same value becomes
     * CommentListCallback's loadMode.
     */
    public void loadComments(int refreshType, long objId, int objType) {
        if (refreshType == 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        addSubscription(CommentApi.getComments(objId, objType, this.pageIndex).subscribeWith(new CommentListCallback(this, refreshType)));
    }


    /**
     * This row carries no comment data, only the type-1 marker; CommentListCallback puts it at the
     * top of a refreshed list.
     */
    public CommentInfo createHeaderItem() {
        CommentInfo header = new CommentInfo();
        header.setLocalCommentType(1);
        return header;
    }

    public void addComment(long commentId, final String tag) {
        addSubscription(CommentApi.addComment(commentId, tag).subscribeWith(new AddCommentCallback2(this, tag)));
    }

    public void cancelComment(long commentId, final String tag) {
        addSubscription(CommentApi.cancelComment(commentId, tag).subscribeWith(new CancelCommentCallback(this, tag)));
    }

    /**
     * Only objId, objType, txt, pid and reId go to CommentApi; type, pos and nick are only handed
     * to AddCommentCallback.
     */
    public void submitComment(long objId, int objType, long pid, long reId, String txt, String nick, int pos, int type) {
        addSubscription(CommentApi.submitComment(objId, objType, txt, pid, reId)
                .subscribeWith(new AddCommentCallback(this, type, reId, pid, pos, nick)));
    }

    void appendComment(AddComment comment) {
        CommentInfo info = toCommentInfo(comment);
        view.addNewComment(info);
    }

    /**
     * Unlike the other append methods, this one gives the view a list position, so the reply is
     * added to the comment at that index.
     */
    void appendReplyAtPosition(AddComment comment, int position, long pid) {
        CommentInfo info = toCommentInfo(comment);
        info.setPid(pid);
        view.addReplyToComment(info, position);
    }

    /**
     * Fills toNick and toUid in addition to pid, for a reply addressed to a particular user.
     */
    final void appendReplyTo(AddComment comment, long pid, long toUid, String toNick) {
        CommentInfo info = toCommentInfo(comment);
        info.setToNick(toNick);
        info.setPid(pid);
        info.setToUid(toUid);
        view.addNewComment(info);
    }

    void appendChildReply(AddComment comment, long pid) {
        CommentInfo info = toCommentInfo(comment);
        info.setPid(pid);
        view.addNewComment(info);
    }

    /**
     * Id, text and create time come from the server response. The avatar is set only when a
     * current user object exists, while nick and user id are read from LoginHelper2 in every case.
     */
    private CommentInfo toCommentInfo(AddComment comment) {
        CommentInfo info = new CommentInfo();
        info.setId(comment.getId());
        info.setCreateTime(comment.getCreateTime());
        info.setText(comment.getText());
        if (LoginHelper2.getCurrentUser() != null) {
            info.setAvatar(LoginHelper2.getCurrentUser().getAvatar());
        }
        info.setNick(LoginHelper2.getNickName());
        info.setUserId(LoginHelper2.getUserId());
        return info;
    }

    /**
     * Mutates and returns the bean's own list rather than a copy. Each comment gets the reply
     * entry keyed by its id, if there is one; a null or empty reply map leaves every comment
     * unchanged.
     */
    List<CommentInfo> attachReplies(CommentList bean) {
        List<CommentInfo> list = bean.getList();
        Map<Long, CommentReplyInfo> replies = bean.getReply();
        for (int i = 0; i < list.size(); i++) {
            CommentInfo comment = list.get(i);
            if (replies != null && replies.size() > 0) {
                CommentReplyInfo replyInfo = replies.get(comment.getId());
                if (replyInfo != null) {
                    comment.setReplyInfo(replyInfo);
                }
            }
        }
        return list;
    }

    /**
     * Uses the same pageIndex as loadComments, so loading replies also resets or advances the
     * counter the comment list pages with.
     */
    public void loadReplies(int refreshType, long commentId) {
        if (refreshType == 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        addSubscription(CommentApi.getReplies(commentId, pageIndex)
                .subscribeWith(new CommentRepliesCallback(this, refreshType)));
    }

    /**
     * Uses the same type-1 marker as the list header, but also carries the reply count.
     */
    CommentInfo createReplyHeader(int replyCount) {
        CommentInfo replyHeader = new CommentInfo();
        replyHeader.setLocalCommentType(1);
        replyHeader.setReplyCount(replyCount);
        return replyHeader;
    }

    /**
     * localCommentType 2 marks a footer row, unlike the type-1 headers.
     */
    final CommentInfo createFooterItem() {
        CommentInfo footer = new CommentInfo();
        footer.setLocalCommentType(2);
        return footer;
    }

}
