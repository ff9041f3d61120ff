/*
 * Logs the outcome of the add request that CommentPresenter.addComment subscribes it to, under the
 * presenter's log tag; neither branch touches the view or any presenter state.
 */
package com.dallevex.videozone.module.vzdetail.comment;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.keke.common.log.Logger;

class AddCommentCallback2 extends BaseSubscriber<Object> {
    final CommentPresenter outer;
    /**
     * The same tag is passed to CommentApi.addComment, so each log line shows which add call
     * finished.
     */
    final String tag;

    AddCommentCallback2(CommentPresenter outer, String tag) {
        this.outer = outer;
        this.tag = tag;
    }

    @Override
    protected void onFailure(BaseException err) {
        Logger.info("VzDetailCommentPresenter", "add " + tag + err.getMessage());
    }

    @Override
    protected void onSuccess(Object result) {
        Logger.info("VzDetailCommentPresenter", "add " + tag + " success");
    }
}
