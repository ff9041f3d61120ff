/*
 * Receives every action from the reply rows and turns it into work on the owning CommentReplyView.
 * Close taps reach the view's close listener, and like and unlike taps are reported to analytics
 * and sent to the presenter. Row taps open a reply dialog aimed at that comment, and avatar taps
 * open the user's page. The dialog and page calls cast the view's context, so it must be a
 * FragmentActivity.
 */
package com.dallevex.videozone.module.vzdetail.comment.reply;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;
import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.module.vzdetail.comment.CommentActionListener;
import com.dallevex.videozone.ui.widget.dialog.CommentDialog;
import com.dallevex.videozone.util.ActivityUtil;
import com.dallevex.videozone.zbean.CommentInfo;

class ReplyActionHandler implements CommentActionListener {
    final CommentReplyView view;

    ReplyActionHandler(CommentReplyView view) {
        this.view = view;
    }

    @Override
    public void onNothing() {
        // Called for the head row's close tap via CloseForwarder, and ignored when no close
        // listener is set.
        if (view.closeListener != null) {
            view.closeListener.onClose();
        }
    }

    @Override
    public void like(long commentId, long userId, String upid) {
        AnalyticsReporter.getInstance(view.getContext())
                .report("videopage_commentlike",
                        StatFactory.contentUser(
                                PlayerDataCenter.getInstance().getCurrentPosition(),
                                commentId,
                                userId));
        // The upid from LikeClickListener is passed through unchanged, as it is in dislike.
        view.presenter.addComment(commentId, upid);
    }

    @Override
    public void dislike(long commentId, long userId, String upid) {
        AnalyticsReporter.getInstance(view.getContext())
                .report("videopage_commentdislike",
                        StatFactory.contentUser(
                                PlayerDataCenter.getInstance().getCurrentPosition(),
                                commentId,
                                userId));
        view.presenter.cancelComment(commentId, upid);
    }

    @Override
    public void openReply(long commentId) {
    }

    @Override
    public void showMoreMenu(View itemView, int position, CommentInfo comment) {
        // Nothing opens when ensureLoggedIn returns true.
        if (LoginHelper.ensureLoggedIn((FragmentActivity) view.getContext())) {
            return;
        }
        // Stored on the view so addNewComment can dismiss it once the reply is posted; the hint
        // uses the target comment's nick.
        view.commentDialog = CommentDialog.newInstanceWithHint((FragmentActivity) view.getContext(), comment.getNick())
                .setListener(new ReplySubmitHandler(this, comment));
        view.commentDialog.showDialog();
    }

    @Override
    public void openUser(long userId) {
        // The event carries the player's current position and the tapped user's id, and is sent
        // before the user page opens.
        AnalyticsReporter.getInstance(view.getContext())
                .report("videopage_user",
                        StatFactory.videoUser(
                                PlayerDataCenter.getInstance().getCurrentPosition(),
                                userId));
        ActivityUtil.openUserDetail((Activity) view.getContext(), userId);
    }
}
