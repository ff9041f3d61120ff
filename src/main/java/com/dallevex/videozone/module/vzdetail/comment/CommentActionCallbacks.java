/*
 * Turns comment-row actions into analytics events and presenter or navigation calls for the owning
 * CommentFragment. Like, dislike and user taps first report an event tagged with the player's
 * current position, then act on it. The more-menu builds a popup whose choices go to
 * CommentMenuListener. The fragment's presenter is cast to CommentPresenter on each call, so the
 * fragment must hold one of that type.
 */
package com.dallevex.videozone.module.vzdetail.comment;

import android.content.Context;
import android.view.View;

import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;
import com.dallevex.videozone.ui.widget.CommentPopupMenu;
import com.dallevex.videozone.util.ActivityUtil;
import com.dallevex.videozone.zbean.CommentInfo;

class CommentActionCallbacks implements CommentActionListener {
    final CommentFragment fragment;

    CommentActionCallbacks(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void like(long id, long userId, String source) {
        // Reports first, then passes the comment id and source to the presenter's addComment. By
        // the time this runs, the adapter has already changed the like count and icon.
        AnalyticsReporter.getInstance((Context) fragment._mActivity).report("videopage_commentlike",
                StatFactory.contentUser(PlayerDataCenter.getInstance().getCurrentPosition(), id, userId));
        ((CommentPresenter) fragment.getPresenter()).addComment(id, source);
    }

    @Override
    public void dislike(long id, long userId, String source) {
        AnalyticsReporter.getInstance((Context) fragment._mActivity).report("videopage_commentdislike",
                StatFactory.contentUser(PlayerDataCenter.getInstance().getCurrentPosition(), id, userId));
        ((CommentPresenter) fragment.getPresenter()).cancelComment(id, source);
    }

    @Override
    public void openReply(long pid) {
        fragment.showReplyView(pid);
    }

    @Override
    public void showMoreMenu(View v, int position, CommentInfo commentInfo) {
        // The row position and comment are captured here, so a menu choice acts on the row that
        // was tapped.
        new CommentPopupMenu(fragment._mActivity).show(v, new CommentMenuListener(this, commentInfo, position));
    }

    @Override
    public void onNothing() {
    }

    @Override
    public void openUser(long userId) {
        AnalyticsReporter.getInstance((Context) fragment._mActivity).report("videopage_user",
                StatFactory.videoUser(PlayerDataCenter.getInstance().getCurrentPosition(), userId));
        ActivityUtil.openUserDetail(fragment._mActivity, userId);
    }


}
