/*
 * Shows a paged list of one user's uploaded or liked videos. The caller sets the user id and page
 * type, initData copies them to UserListPresenter, and onActivityCreated builds the list and
 * starts the first load; LoadMoreListener then requests later pages on scroll. Replies come back
 * through the UserListView methods, which fill UserVideoAdapter, move the footer between Normal
 * and TheEnd, and switch between the list and the status container.
 */
package com.dallevex.videozone.module.user.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.ui.recyclerview.wrapper.EndlessRecyclerOnScrollListener;
import com.dallevex.keke.common.ui.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.dallevex.keke.common.ui.recyclerview.wrapper.LoadingFooter;
import com.dallevex.keke.common.ui.recyclerview.wrapper.LoadingFooterUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseActivity2;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.zbean.home.video.HomeVideoInfo;

import java.util.ArrayList;
import java.util.List;

public class UserListFragment extends BaseActivity2 implements UserListView {

    private static final String TAG = "UserListFragment";

    /**
     * Page types passed to the presenter and used to pick the empty message: 0 for uploads, 1 for
     * likes.
     */
    public static final int TYPE_UPLOAD = 0;
    public static final int TYPE_LIKE = 1;

    private long userId;
    private int pageType;
    RecyclerView recyclerView;
    UserVideoAdapter adapter;
    private NestedScrollView nestedScrollView;
    private Space contentSpace;
    private boolean hasMore = true;
    /**
     * Created with the field, and this one instance is added in initRecyclerView; it reads
     * recyclerView and adapter from this fragment.
     */
    private EndlessRecyclerOnScrollListener scrollListener = new LoadMoreListener(this);

    @Override
    protected BasePresenter createPresenter() {
        return getBackIcon();
    }

    /**
     * Chainable setters. The values only reach the presenter in initData, so they must be set
     * before that runs.
     */
    public UserListFragment setUserId(long userId) {
        this.userId = userId;
        return this;
    }

    public UserListFragment setPageType(int pageType) {
        this.pageType = pageType;
        return this;
    }

    protected UserListPresenter getBackIcon() {
        return new UserListPresenter(this);
    }

    @Override
    protected void initData(Bundle params) {
        ((UserListPresenter) getPresenter()).setPageType(pageType).setUserId(userId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_list;
    }

    @Override
    protected void initViews() {
        nestedScrollView=(NestedScrollView) findView(R.id.nestedScrollView);
        recyclerView=(RecyclerView) findView(R.id.recyclerView);
        contentSpace=(Space) findView(R.id.SpaceContent);
        // The loading, empty and error states show in place of nestedScrollView.
        bindStatusView(nestedScrollView);
    }

    /**
     * Used by LoadMoreListener to skip loading once the host activity is gone or finishing.
     */
    final boolean isActivityGone() {
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    protected void initListeners() {
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The order matters. The adapter must exist before the first reply, since showVideos does
        // nothing without it, and the list stays hidden with loading shown until that page
        // arrives.
        adjustContentSpace(contentSpace);

        initRecyclerView();
        ((UserListPresenter) getPresenter()).refresh();
        showContent(false);
        showLoading();
    }

    /**
     * Makes the empty state as tall as the screen, so it scrolls under the collapsing header of
     * the user page as a list does.
     */
    private void adjustContentSpace(Space space) {
        ViewGroup.LayoutParams params = space.getLayoutParams();
        // Uses the full screen height in pixels; for example, 1920 on a 1080x1920 display.
        params.height = getResources().getDisplayMetrics().heightPixels;
        space.setLayoutParams(params);
    }

    private void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new UserVideoAdapter(getContext(),new ArrayList<HomeVideoInfo>());
        // The RecyclerView gets the HeaderAndFooterWrapper, while the plain adapter stays in a
        // field for setData and addData.
        HeaderAndFooterWrapper footerWrapperAdapter = new HeaderAndFooterWrapper(adapter);
        recyclerView.setAdapter(footerWrapperAdapter);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Shows exactly one of the list and the status container.
     */
    private void showContent(boolean hasContent) {
        if (hasContent) {
            recyclerView.setVisibility(View.VISIBLE);
            nestedScrollView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.VISIBLE);
        }
    }

    private boolean isCurrentUser() {
        // The zero check keeps a logged-out viewer, whose id is 0, from matching a user id of 0.
        return userId == LoginHelper2.getUserId() && LoginHelper2.getUserId() != 0L;
    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void showVideos(List<HomeVideoInfo> videos) {
        if (adapter != null) {
            // The presenter counts the page just received already, so page 2 means the first one;
            // later pages are appended.
            if (((UserListPresenter) getPresenter()).getPage() > 2) {
                adapter.addData(videos);
            } else {
                adapter.setData(videos);
            }
            // Checked after the update, so an empty appended page leaves a non-empty list visible.
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                showContent(false);
                String empty;
                // Four messages in all: one per page type, split by whether the list belongs to
                // the logged-in user.
                if (pageType == TYPE_UPLOAD) {
                    if (!isCurrentUser()) {
                        empty = "该作者暂未投稿视频";
                    } else {
                        empty = "快来投稿个视频嘛~";
                    }
                } else {
                    if (!isCurrentUser()) {
                        empty = "暂未找到点赞视频";
                    } else {
                        empty = "快去给社友的视频点赞吧~";
                    }
                }
                showEmpty(empty);
            } else {
                hideLoading();
                showContent(true);
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Errors only change the screen when nothing is shown yet; with items loaded, a failed
        // later page leaves the list in place.
        if (adapter == null || adapter.getData() == null || adapter.getData().size() == 0) {
            showContent(false);
            showToast("网络异常，请稍后重试");
        }
    }

    @Override
    public void showNormalFooter() {
        if (recyclerView != null) {
            LoadingFooterUtil.setState(recyclerView, LoadingFooter.State.Normal);
        }
    }

    @Override
    public void showEndFooter() {
        // Needs an activity, because this setState overload takes one, unlike the Normal case.
        if (recyclerView != null&&getActivity()!=null) {
            LoadingFooterUtil.setState(getActivity(),recyclerView, LoadingFooter.State.TheEnd,null);
        }
    }


}
