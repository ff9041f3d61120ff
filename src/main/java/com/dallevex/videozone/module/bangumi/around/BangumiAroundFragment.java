/*
 * Shows the videos related to one subject, with a category header above them and pull-up paging.
 * initData reads the subject id, initViews builds the adapter wrapped with the header, and
 * initListeners wires the listeners before it starts the first load. Results come back from the
 * presenter through the view methods here, which switch the adapter between status and video rows
 * and turn load-more on or off. The listener classes read and write subjectId, currentType and
 * hasMore directly.
 */
package com.dallevex.videozone.module.bangumi.around;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.ui.recyclerview.SpaceItemDecoration;
import com.dallevex.keke.common.ui.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.dallevex.keke.common.utils.CollectionUtils;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseActivity2;
import com.dallevex.videozone.module.bangumi.around.adapter.BangumiAroundAdapter;
import com.dallevex.videozone.ui.widget.BangumiVideoHead;
import com.dallevex.videozone.zbean.bangumi.BangumiRelateVideo;
import com.dallevex.videozone.zbean.event.BangumiEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BangumiAroundFragment extends BaseActivity2 implements BangumiAroundView {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Read from the arguments key written by newInstance; stays 0 when no arguments are given.
     */
    long subjectId;
    /**
     * Last hasMore from a successful non-null response; RefreshListener reads it to decide whether
     * to request another page.
     */
    boolean hasMore;
    /**
     * Category tag sent with every request; replaced by header picks and SwitchDoujin events.
     */
    String currentType = "全部";

    BangumiVideoHead videoHead;
    BangumiAroundAdapter adapter;

    public static BangumiAroundFragment newInstance(long subjectId) {
        Bundle args = new Bundle();
        args.putLong("subjectId", subjectId);
        BangumiAroundFragment fragment = new BangumiAroundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // getBackIcon supplies the presenter that loadPage later casts back to
        // BangumiAroundPresenter.
        return getBackIcon();
    }

    protected BangumiAroundPresenter getBackIcon() {
        return new BangumiAroundPresenter(this);
    }

    @Override
    protected void initData(Bundle arguments) {
        // Paired with the unregister in onDestroyView.
        registerEventBus();
        if (null != arguments) {
            subjectId = arguments.getLong("subjectId");
        }
    }

    @Override
    protected void initViews() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.refresh_ly);
        videoHead = new BangumiVideoHead(_mActivity);
        recyclerView = (RecyclerView) findView(R.id.bangumi_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The list starts empty and in the loading state, so the spinner row shows until the first
        // response.
        adapter = new BangumiAroundAdapter(_mActivity, new ArrayList<>());
        adapter.showLoadingState();
        // The wrapper, not the adapter, goes to the RecyclerView so the header sits above every
        // status or video row.
        HeaderAndFooterWrapper wrapperAdapter = new HeaderAndFooterWrapper(adapter);
        wrapperAdapter.addHeaderView(videoHead);
        recyclerView.addItemDecoration(new SpaceItemDecoration(_mActivity, 10));
        recyclerView.setAdapter(wrapperAdapter);
    }

    @Override
    protected void initListeners() {
        videoHead.setTypeListener(new TypeSelectListener(this));
        refreshLayout.setOnLoadMoreListener(new RefreshListener(this));
        adapter.setListener(new AroundAdapterListener(this));
        loadPage(0);
    }

    // 0 reloads from the first page, any other value loads the next page.
    void loadPage(int requestType) {
        ((BangumiAroundPresenter) getPresenter()).loadData(requestType, subjectId, currentType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bangumi_around;
    }

    @Override
    protected View getEmptyView() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showEmpty() {
        if (null != adapter) {
            adapter.showEmptyState();
        }
        // Load-more is turned off so an empty or failed list cannot page; showVideos turns it back
        // on.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void showError() {
        if (null != adapter) {
            adapter.showErrorState();
        }
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void finishLoadMore() {
        // Every response reaches here first: it ends the refresh animation and clears any
        // no-more-data footer that RefreshListener set.
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showVideos(List<BangumiRelateVideo> videos, List<String> categorys) {
        // The empty row replaces the spinner only while the loading row is up; otherwise an empty
        // list falls through and clears the list.
        if (adapter.isLoading() && CollectionUtils.isEmpty(videos)) {
            showEmpty();
            return;
        }

        adapter.clear();
        // Status flags are reset before adding so the status delegates stop claiming the new video
        // items.
        adapter.hideStatus();
        adapter.addData(videos);
        refreshLayout.setEnableLoadMore(true);
        // The header shows only when categories came back, and is bound with the current type.
        if (!CollectionUtils.isEmpty(categorys)) {
            videoHead.setVisibility(View.VISIBLE);
            videoHead.bindTypes(categorys, currentType);
        } else {
            videoHead.setVisibility(View.GONE);
        }
    }

    @Override
    public void appendVideos(List<BangumiRelateVideo> videos) {
        adapter.addData(videos);
    }

    @Override
    public void stopLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void onDestroyView() {
        unregisterEventBus();
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread because it touches the header; like a header pick it reloads
     * from page 1, but reports no analytics.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchDoujin(BangumiEvent.SwitchDoujin event) {
        currentType = event.type;
        videoHead.setType(currentType);
        loadPage(0);
    }
}
