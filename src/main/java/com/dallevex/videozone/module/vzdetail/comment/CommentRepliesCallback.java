/*
 * Receives one page of replies for a comment and passes it to the presenter's view. On the first
 * page (position 0), it puts three rows before the replies: the presenter's footer item, the
 * parent comment, and a reply header built from the total count. Later pages only append replies.
 * A failed later page rolls back the presenter's page index.
 */
package com.dallevex.videozone.module.vzdetail.comment;

import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.videozone.zbean.CommentInfo;
import com.dallevex.videozone.zbean.CommentReplyList;

import java.util.ArrayList;
import java.util.List;

class CommentRepliesCallback extends BaseSubscriber<CommentReplyList> {

    final CommentPresenter presenter;

    final int position;

    CommentRepliesCallback(CommentPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    protected void onFailure(BaseException e) {
        // Both calls run on every failure. The error page therefore appears only when nothing is
        // shown yet, and the load-more spinner always stops.
        presenter.view.showError();
        presenter.view.finishRefresh();
        if (position != 0) {
            // the page that failed is asked again by the next load-more
            presenter.pageIndex--;
        }
    }

    @Override
    protected void onSuccess(CommentReplyList commentReplies) {
        // showContent runs first and may then be replaced by the empty page when the response or
        // its parent comment is null.
        presenter.view.showContent();
        if (commentReplies != null) {
            CommentInfo comment = commentReplies.getComment();
            int count = commentReplies.getCount();
            if (comment == null) {
                presenter.view.showEmpty();
            } else {
                List<CommentInfo> list = commentReplies.getList();
                if (list == null) {
                    // First page with no replies shows the head, parent comment and count rows. Later pages with
                    // no list just stop the refresh.
                    if (position == 0) {
                        List<CommentInfo> list1 = new ArrayList<>();
                        list1.add(presenter.createFooterItem());
                        list1.add(comment);
                        list1.add(presenter.createReplyHeader(count));
                        presenter.view.showComments(list1, position);
                    } else
                        presenter.view.finishRefresh();
                } else {
                    // Example: a first page of 10 replies becomes 13 items: footer at 0, comment
                    // at 1, header at 2, replies from 3 on. This modifies the response's own list.
                    if (position == 0) {
                        list.add(0, presenter.createFooterItem());
                        list.add(1, comment);
                        list.add(2, presenter.createReplyHeader(count));
                    }
                    presenter.view.showComments(list, position);
                }
            }
            // Runs for every non-null response, including one without a parent comment.
            presenter.view.setHasMore(commentReplies.isHasMore());
        }else{
            presenter.view.showEmpty();
        }
    }
}
