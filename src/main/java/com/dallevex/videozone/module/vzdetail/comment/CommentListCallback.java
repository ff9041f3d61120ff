/*
 * Receives a page of comments requested by CommentPresenter.loadComments and drives the view from
 * it. loadMode 0 is a refresh that rebuilds the list with a header row on top, and any other value
 * appends a page. On failure it shows the error state and, for appends, rolls the presenter's
 * pageIndex back.
 */
package com.dallevex.videozone.module.vzdetail.comment;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.videozone.zbean.CommentInfo;
import com.dallevex.videozone.zbean.CommentList;

import java.util.List;

class CommentListCallback extends BaseSubscriber<CommentList> {
    final CommentPresenter outer;
    final int loadMode;

    CommentListCallback(CommentPresenter outer, int loadMode) {
        this.outer = outer;
        this.loadMode = loadMode;
    }

    @Override
    protected void onFailure(BaseException err) {
        outer.view.showError();
        outer.view.finishRefresh();
        if (loadMode != 0) {
            // the page that failed is asked again by the next load-more
            outer.pageIndex--;
        }
    }

    @Override
    protected void onSuccess(CommentList bean) {
        outer.view.showContent();
        if (bean != null) {
            List<CommentInfo> list = bean.getList();
            if (list != null && list.size() > 0) {
                // attachReplies returns the bean's own list, so the header below is inserted into
                // that same list.
                List<CommentInfo> comments = outer.attachReplies(bean);
                if (loadMode == 0) {
                    // Only a refresh inserts the header at index 0, so an appended page never gets
                    // a second header.
                    comments.add(0, outer.createHeaderItem());
                }
                outer.view.showComments(comments, loadMode);
            } else {
                // An empty first page means there are no comments at all, while an empty later
                // page only ends the loading indicator.
                if (0 == loadMode) {
                    outer.view.showEmpty();
                } else {
                    outer.view.finishRefresh();
                }
            }
            outer.view.setHasMore(bean.isHasMore());
        } else if (0 == loadMode) {
            outer.view.showEmpty();
        } else {
            outer.view.finishRefresh();
        }
    }
}
