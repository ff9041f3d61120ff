/*
 * Shows the comments for one object, identified by objectId and objectType, and serves as the
 * CommentView that CommentPresenter reports to. Pages are requested through loadPage with the
 * stored ids. Results come back as showComments, setHasMore and the empty, error and content
 * calls, and new posts come back as addNewComment or addReplyToComment. Replies to one comment
 * open in a CommentReplyView that slides over the list inside rootLayout; while it exists, it
 * takes the back press and the comment dialog. The ids must be set, from the arguments or by
 * reloadComments, before a page is loaded.
 */
package com.dallevex.videozone.module.vzdetail.comment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseActivity2;
import com.dallevex.videozone.module.vzdetail.VzDetailFragment;
import com.dallevex.videozone.module.vzdetail.comment.reply.CommentReplyView;
import com.dallevex.videozone.ui.widget.dialog.CommentDialog;
import com.dallevex.videozone.util.RecyclerViewUtil;
import com.dallevex.videozone.zbean.CommentInfo;
import com.dallevex.videozone.zbean.CommentReplyInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends BaseActivity2 implements CommentView {

    private ImageView emojiButton;
    RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Written by setHasMore from the presenter's results; nothing else in this class reads it.
     */
    boolean hasMore;
    long objectId;
    int objectType;
    CommentAdapter adapter;
    /**
     * 评论盖板
     */
    CommentDialog dialog;
    /**
     * 回复
     */
    CommentReplyView replyView;

    /**
     * 回复视图的容器
     */
    FrameLayout rootLayout;

    /**
     * Filled in onAttach and read by showCommentDialog, so opening the top-level dialog needs the
     * fragment to be attached.
     */
    WeakReference<FragmentActivity> activityRef;

    /**
     * Read only by onDestroyView, where a value above zero triggers a final browse report that
     * uses reportCount + 1 as the seen count.
     */
    int reportCount;

    @Override
    protected BasePresenter createPresenter() {
        // Builds a new CommentPresenter bound to this view.
        return getBackIcon();
    }


    public static CommentFragment newInstance(long objectId, int objectType) {
        // These keys are read back in initData; without arguments, both ids stay 0.
        Bundle args = new Bundle();
        args.putLong("objectId", objectId);
        args.putInt("objectType", objectType);
        CommentFragment f = new CommentFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activityRef = new WeakReference<FragmentActivity>((FragmentActivity) _mActivity);
    }

    protected CommentPresenter getBackIcon() {
        return new CommentPresenter(this);
    }

    @Override
    protected void initData(Bundle saveInstanceState) {
        if (getArguments() != null) {
            objectId = getArguments().getLong("objectId");
            objectType = getArguments().getInt("objectType");
        }
    }

    @Override
    protected void initViews() {
        refreshLayout = findView(R.id.refresh_ly);
        rootLayout = findView(R.id.comment_root_fl);
        recyclerView = findView(R.id.comment_rv);
        emojiButton = findView(R.id.bottom_emoji);
        adapter = new CommentAdapter(_mActivity, new ArrayList<CommentInfo>());
        adapter.setListener(new CommentActionCallbacks(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.setAdapter(adapter);
        bindStatusView((Object) refreshLayout);
    }

    /**
     * 重新加载评论
     *
     * @param productId
     * @param objectType
     */
    public void reloadComments(long productId, int objectType) {
        this.objectId = productId;
        this.objectType = objectType;
        // Closes any open reply panel and empties the adapter, including its id map, before asking
        // for page 0 of the new object. This keeps old rows and seen ids from carrying over.
        hideReplyView();
        adapter.clear();
        ((CommentPresenter) getPresenter()).loadComments(0, productId, objectType);
    }

    @Override
    protected void initListeners() {

        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));

        recyclerView.addOnScrollListener(new ScrollPositionTracker(this));

        // The first page load starts here, after the load-more and scroll listeners are attached.
        loadPage(0);
    }

    /**
     * 显示评论对话框
     */
    public void showCommentDialog() {
        // While a reply panel exists, the request goes to that panel, so the text becomes a reply
        // there. Otherwise a top-level dialog is created, kept in dialog, and submitted through
        // TopCommentSubmitListener.
        if (replyView == null) {
            dialog = CommentDialog.newInstance(activityRef.get()).setListener(new TopCommentSubmitListener(this));
            dialog.showDialog();
        } else {
            replyView.showCommentDialog();
        }
    }

    /**
     * 显示回复
     */
    void showReplyView(long parentId) {
        // A second call while a panel is open does nothing, so only one reply panel shows at a
        // time.
        if (replyView == null) {
            replyView = new CommentReplyView(getContext());
            replyView.setVideoInfo(objectId, objectType, parentId);
            replyView.setCommentCloseListener(new ReplyCloseListener(this));
            rootLayout.addView(replyView);
            //动画过度
            int tranYHeight = ((ViewGroup) replyView.getParent()).getHeight() - replyView.getTop();
            ObjectAnimator animator = ObjectAnimator.ofFloat(replyView, "translationY", tranYHeight, 0).setDuration(300);
            animator.addListener(new ShowAnimationListener(this, parentId));
            animator.start();
        }
    }

    /**
     * 隐藏回复
     */
    final void hideReplyView() {
        // Any parent fragment must be a VzDetailFragment or the cast throws. Its comment bar is
        // shown again whether or not a panel is open.
        VzDetailFragment parent = (VzDetailFragment) getParentFragment();
        if (parent != null) {
            parent.showCommentBar();
        }
        // Slides the panel down by the same distance it came in; RemoveViewOnEndListener takes
        // over when the animation ends.
        if (replyView != null && replyView.getParent() != null) {
            int height = ((ViewGroup) replyView.getParent()).getHeight() - replyView.getTop();
            ObjectAnimator animator = ObjectAnimator.ofFloat(replyView, "translationY", 0, height).setDuration(300);
            animator.addListener(new RemoveViewOnEndListener(this));
            animator.start();
        }
    }


    /**
     * 回复视图打开时先关闭它，否则交给父类处理
     */
    @Override
    public boolean onBackPressedSupport() {
        boolean onBackPressedSupport;
        // Returns true while a panel exists, so the back press only starts closing it.
        if (replyView != null) {
            hideReplyView();
            onBackPressedSupport = true;
        } else {
            onBackPressedSupport = super.onBackPressedSupport();
        }
        return onBackPressedSupport;
    }




    void loadPage(int page) {
        ((CommentPresenter) getPresenter()).loadComments(page, objectId, objectType);
    }



    //------------------------------------------接口方法--------------------------------------------//

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vz_detail_comment;
    }

    @Override
    protected View getEmptyView() {
        return null;
    }

    // -------------------------------------- 状态视图 --------------------------------------------------//


    /**
     * 显示加载中.
     */
    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * 显示空页面.
     */
    @Override
    public void showEmpty() {
        // When rows are already shown, an empty later page only refreshes the list instead of
        // replacing it with the empty page.
        if (adapter.getItemCount() != 0) {
            adapter.notifyDataSetChanged();
        } else {
            super.showEmpty("");
        }
    }

    /**
     * 显示错误页.
     */
    @Override
    public void showError() {
        // Same for errors: a failed load-more keeps the loaded comments on screen.
        if (adapter.getItemCount() != 0) {
            adapter.notifyDataSetChanged();
        } else {
            super.showError("");
        }
    }

    /**
     * 显示内容页.
     */
    @Override
    public void showContent() {
        super.showContent();
    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }


    /**
     * 展示加载的评论
     *
     * @param commentInfos
     * @param position
     */
    @Override
    public void showComments(List<CommentInfo> commentInfos, int position) {
        // Appends through the adapter's id check, then stops the load-more spinner.
        adapter.appendComments(commentInfos);
        finishRefresh();
        // Only the first page reports the browse event. It sends the last visible row index plus
        // one as the seen count and the adapter's item count as the total.
        if (position == 0) {
            AnalyticsReporter.getInstance((Context) _mActivity)
                    .report("videopage_brcomment",
                            StatFactory.numTotal(PlayerDataCenter.getInstance().getCurrentPosition(), RecyclerViewUtil.findLastVisiblePosition(recyclerView) + 1, adapter.getItemCount()));
        }
    }

    /**
     * 添加新的评论
     *
     * @param commentInfo
     */
    @Override
    public void addNewComment(CommentInfo commentInfo) {
        // The dialog and loading indicator close first, whatever state the list is in.
        dismissCommentDialog();
        VzDetailFragment parentFragment = (VzDetailFragment) getParentFragment();
        if (parentFragment != null) {
            parentFragment.getBackIcon();
        }
        // An empty list gets the presenter's header item at 0 and the comment at 1, added through
        // appendComments so both ids are recorded. A non-empty list gets the comment inserted at
        // index 1, behind the existing first row.
        if (adapter.getItemCount() == 0) {
            showContent();
            List<CommentInfo> list = new ArrayList<>();
            list.add(((CommentPresenter) getPresenter()).createHeaderItem());
            list.add(commentInfo);
            adapter.appendComments(list);
        } else {
            adapter.addNewComment(commentInfo);
        }
    }

    /**
     * 添加回复
     *
     * @param commentInfo
     * @param groupPosition
     */
    @Override
    public void addReplyToComment(CommentInfo commentInfo, int groupPosition) {
        // getItem returns null on an empty adapter; then nothing changes and the dialog stays
        // open.
        CommentInfo parentCommentInfo = adapter.getItem(groupPosition);
        if (parentCommentInfo != null) {
            CommentReplyInfo replyInfo = parentCommentInfo.getReplyInfo();
            List<CommentInfo> replyList;
            // Example: a parent without reply info gets a count of 1 and a one-item list. A parent
            // with count 3 goes to 4, and the reply is added to the end of its list, which is
            // created if it was null.
            if (replyInfo == null) {
                replyInfo = new CommentReplyInfo();
                replyList = new ArrayList<>();
                replyList.add(commentInfo);
                replyInfo.setCount(1);
                replyInfo.setList(replyList);
                parentCommentInfo.setReplyInfo(replyInfo);
            } else {
                replyInfo.setCount(replyInfo.getCount() + 1);
                replyList = replyInfo.getList();
                if (replyList != null) {
                    replyList.add(commentInfo);
                } else {
                    replyList = new ArrayList<>();
                    replyList.add(commentInfo);
                }
                replyInfo.setList(replyList);
            }
            // A full rebind without a payload, so bindCommentItem redraws the reply area and the
            // total row.
            adapter.notifyItemChanged(groupPosition);
            dismissCommentDialog();
        }
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * 提交评论成功之后的回调
     *
     * @param objectId
     * @param destType
     */
    @Override
    public void onCommentCreated(long objectId, int destType) {
        AnalyticsReporter.getInstance((Context) _mActivity).report("videopage_makecomment",
                StatFactory.contentSource(PlayerDataCenter.getInstance().getCurrentPosition(), objectId, destType));
    }

    /**
     * 关闭评论对话框
     */
    private void dismissCommentDialog() {
        hideLoadingDialog();
        if (dialog != null) {
            // dismissAllowingStateLoss lets the dialog close even after the activity state is
            // saved. Clearing the field makes the next showCommentDialog build a new dialog.
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
    }

    @Override
    protected void onRetryClick(View view) {
        //重试评论
        showLoading();
        // Retries from page 0 after showing the loading state.
        loadPage(0);
    }

    @Override
    public void onDestroyView() {
        //去结算评论停留
        if (reportCount > 0) {
            // Reported before super.onDestroyView, while the adapter and activity are still
            // reachable.
            AnalyticsReporter.getInstance((Context) _mActivity).report("videopage_brcomment",
                    StatFactory.numTotal(PlayerDataCenter.getInstance().getCurrentPosition(), reportCount + 1, adapter.getItemCount()));

        }
        super.onDestroyView();
    }


}
