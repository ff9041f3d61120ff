/*
 * Frame view that lists the replies to one parent comment, pages them in through CommentPresenter
 * and lets the user post replies. The presenter calls back through the CommentView methods here:
 * showComments appends a page and addNewComment inserts a posted reply. showError and showEmpty
 * switch to an error screen only when the list has no rows. setVideoInfo must run before any
 * submit, because the submit handlers read videoId, videoType and parentCommentId from this view.
 * The host context must be a BaseActivity and a FragmentActivity, since the dialog and loading
 * calls cast it.
 */
package com.dallevex.videozone.module.vzdetail.comment.reply;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dallevex.keke.common.app.base.BaseActivity;
import com.dallevex.keke.common.ui.switchview.callback.Callback;
import com.dallevex.keke.common.ui.switchview.callback.LoadingCallback;
import com.dallevex.keke.common.ui.switchview.callback.ScrollErrorCallback;
import com.dallevex.keke.common.ui.switchview.core.SwitchViewManager;
import com.dallevex.keke.common.ui.switchview.core.SwitchService;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.vzdetail.comment.CommentPresenter;
import com.dallevex.videozone.module.vzdetail.comment.CommentView;
import com.dallevex.videozone.ui.widget.dialog.CommentDialog;
import com.dallevex.videozone.zbean.CommentInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CommentReplyView extends FrameLayout implements CommentView {
    private RecyclerView commentList;

    /**
     * The presenter writes this through setHasMore, and the load-more handler reads it to choose
     * between another request and ending with no more data.
     */
    boolean hasMore;

    private CommentAdapter adapter;

    CommentPresenter presenter;

    private SmartRefreshLayout refreshLayout;

    /**
     * Kept so addNewComment can dismiss the dialog after a reply is posted; both showCommentDialog
     * and ReplyActionHandler.showMoreMenu set it.
     */
    CommentDialog commentDialog;

    SwitchService switchView;

    long videoId;
    int videoType;
    /**
     * The parent whose replies are listed; load-more, retry and both submit handlers reuse it.
     */
    long parentCommentId;

    /**
     * Receives the head row's close tap, which is forwarded through CloseForwarder and
     * ReplyActionHandler.onNothing.
     */
    CommentHeadItem.CloseListener closeListener;

    public CommentReplyView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CommentReplyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommentReplyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.fragment_vz_detail_comment, this);
        presenter = new CommentPresenter(this);

        refreshLayout = findViewById(R.id.refresh_ly);
        commentList = findViewById(R.id.comment_rv);

        adapter = new CommentAdapter(getContext(), new ArrayList<>());
        // Every row action ends in ReplyActionHandler, which reaches back into this view's fields
        // and presenter.
        adapter.setActionListener(new ReplyActionHandler(this));
        commentList.setLayoutManager(new LinearLayoutManager(getContext()));
        commentList.setAdapter(adapter);
        refreshLayout.setOnLoadMoreListener(new RefreshHandler(this));
        // Registers the refresh layout with SwitchViewManager; the returned service drives the
        // loading, error and content states.
        setupSwitchView(refreshLayout);

    }

    public void setCommentCloseListener(CommentHeadItem.CloseListener listener) {
        this.closeListener = listener;
    }

    /**
     * Opens a dialog for a reply to the parent comment itself, which CommentSubmitHandler submits.
     */
    public void showCommentDialog() {
        commentDialog = CommentDialog.newInstance((FragmentActivity) getContext()).setListener(new CommentSubmitHandler(this));
        commentDialog.showDialog();
    }

    public void setVideoInfo(long videoId, int videoType, long parentCommentId) {
        this.videoId = videoId;
        this.videoType = videoType;
        this.parentCommentId = parentCommentId;
    }

    private void setupSwitchView(Object target) {
        switchView = SwitchViewManager.getDefault()
                .register(target, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {

                    }
                });
    }

    public void loadComments(int offset, long commentId) {
        // Stored first so that later load-more and retry calls ask for the same parent.
        parentCommentId = commentId;
        presenter.loadReplies(offset, commentId);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void showComments(List<CommentInfo> list, int offset) {
        // Rows pass through the adapter's duplicate filter before the load-more indicator stops.
        adapter.addComments(list);
        finishRefresh();
    }

    @Override
    public void addNewComment(CommentInfo commentInfo) {
        // The adapter drops the reply when fewer than three rows exist, but the dialog is
        // dismissed either way.
        adapter.addReply(commentInfo);

        dismissCommentDialog();
    }

    @Override
    public void addReplyToComment(CommentInfo comment, int position) {
    }

    /**
     * Hides the loading dialog shown by the submit handlers, then dismisses and forgets the reply
     * dialog; a null dialog is skipped.
     */
    private void dismissCommentDialog() {
        ((BaseActivity)(getContext())).hideLoadingDialog();
        if (commentDialog != null) {
            commentDialog.dismissAllowingStateLoss();
            commentDialog = null;
        }
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void hideLoading() {
        ((BaseActivity)getContext()).hideLoadingDialog();
    }

    @Override
    public void onCommentCreated(long videoId, int videoType) {
        // The reported event carries the player's current position and the ids passed in, not this
        // view's fields.
        AnalyticsReporter
                .getInstance(getContext())
                .report(
                        "videopage_makecomment",
                        StatFactory.contentSource(
                                PlayerDataCenter.getInstance().getCurrentPosition(),
                                videoId,
                                videoType
                        )
                );
    }

    @Override
    public void showContent() {
        switchView.showSuccess();
    }

    @Override
    public void showLoading() {
        switchView.showCallback(LoadingCallback.class);
    }

    @Override
    public void showError() {
        // The error screen replaces the list only when there are no rows; otherwise the existing
        // rows stay and are just redrawn.
        if (adapter.getItemCount() == 0) {
            // ErrorViewInitializer leads to a screen with the retry text hidden, unlike the one
            // showEmpty uses.
            switchView.setCallback(ScrollErrorCallback.class, new ErrorViewInitializer(this));
            switchView.showCallback(ScrollErrorCallback.class);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmpty() {
        if (adapter.getItemCount() == 0) {
            // RetryErrorInitializer wires the retry text to reload from offset 0.
            switchView.setCallback(ScrollErrorCallback.class, new RetryErrorInitializer(this));
            switchView.showCallback(ScrollErrorCallback.class);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

}
