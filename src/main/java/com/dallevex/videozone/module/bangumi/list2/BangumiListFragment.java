/*
 * Shows a refreshable, paged list of bangumi for one tag and reports how far the user browsed.
 * loadPage asks BangumiListPresenter for a page, and TagListCallback then calls the
 * BangumiListView methods here to replace, append, or show an empty or failed list. Listener
 * classes in this package handle refresh, load-more, scrolling, row clicks and follow taps through
 * the fragment's package-visible fields. initViews must run before initListeners, which attaches
 * to those views.
 */
package com.dallevex.videozone.module.bangumi.list2;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.ui.recyclerview.SpaceItemDecoration;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseMvpFragment;
import com.dallevex.videozone.module.bangumi2.BangumiCommAdapter;
import com.dallevex.videozone.module.mbangumi.report.MBangumiReporter;
import com.dallevex.videozone.util.RecyclerViewUtil;
import com.dallevex.videozone.zbean.bangumi.BangumiCommInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 按标签展示的番剧列表页面
 */
public class BangumiListFragment extends BaseMvpFragment implements com.dallevex.videozone.module.bangumi.list2.BangumiListView {

    public static final String TYPE_KEY = "type";
    /**
     * The tag name serves as the load parameter, the toolbar title and the report key.
     */
    String bangumiType;

    RecyclerView recyclerView;
    BangumiCommAdapter adapter;

    /**
     * Set from each non-null response. LoadMoreListener checks it to decide between fetching
     * another page and showing that no more data exists.
     */
    boolean hasMore;
    // 滑动停止时看到的最远位置，离开页面时上报
    int maxVisiblePosition;

    private SmartRefreshLayout refreshLayout;

    public static BangumiListFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(TYPE_KEY, type);
        BangumiListFragment fragment = new BangumiListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    protected BangumiListPresenter createPresenter2() {
        return new BangumiListPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPresenter2();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            bangumiType = savedInstanceState.getString(TYPE_KEY);
        }
        MBangumiReporter.reportAniLibTag(bangumiType);
    }

    @Override
    protected void initViews() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.refresh_ly);
        recyclerView = (RecyclerView) findView(R.id.refresh_rv);

        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter = new BangumiCommAdapter(_mActivity, R.layout.item_bangumi_list, new ArrayList<>());
        recyclerView.addItemDecoration(new SpaceItemDecoration(_mActivity, 15));
        recyclerView.setAdapter(adapter);

        bindStatusView(refreshLayout);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        adapter.setFollowListener(new ItemActionListener(this));
        adapter.setSeasonClickListener(new ItemClickListener(this));
        recyclerView.addOnScrollListener(new ScrollListener(this));
        // The first page is requested as the last setup step, once the views and listeners exist.
        loadPage(0);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment_comm_refresh;
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showError() {
        // When rows are already shown, a failed load keeps them and only rebinds, instead of
        // replacing the list with the error view.
        if (adapter.getItemCount() != 0) {
            adapter.notifyDataSetChanged();
        } else
            super.showError();
    }

    @Override
    public void showEmpty() {
        // An empty response after earlier pages keeps the list. The empty view with the no_bangumi
        // text appears only when no rows are loaded.
        if (adapter.getItemCount() != 0) {
            adapter.notifyDataSetChanged();
        } else
            super.showEmpty(BaseApp.appContext.getString(R.string.no_bangumi));
    }

    @Override
    public void showContent() {
        super.showContent();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Clears the no-more-data state that LoadMoreListener can set, so load-more works again
        // after a refresh.
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showFirstPage(List<BangumiCommInfo> infoList) {
        adapter.clear();
        adapter.addData(infoList);
        // Reports the tag, the number of rows on screen (last visible index + 1, e.g. index 5
        // gives 6) and the loaded row count.
        MBangumiReporter.reportAniTagBrAni(bangumiType, RecyclerViewUtil.findLastVisiblePosition(recyclerView) + 1, adapter.getItemCount());
    }

    @Override
    public void appendPage(List<BangumiCommInfo> infoList) {
        adapter.addData(infoList);
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void setHasMore(boolean _hasMore) {
        hasMore = _hasMore;
    }

    @Override
    public void updateFollowState(int position, boolean isFollow) {
        // Changes the row's follow flag in place to 1 or 0. It then rebinds only that row, passing
        // the payload "1" to the adapter's partial bind.
        BangumiCommInfo bangumiCommInfo = (BangumiCommInfo) adapter.getItem(position);
        if (bangumiCommInfo != null) {
            bangumiCommInfo.setIsFollow(isFollow ? 1 : 0);
        }
        adapter.notifyItemChanged(position, "1");
    }

    @Override
    public String getToolbarTitle() {
        return bangumiType;
    }

    void loadPage(int loadType) {
        ((BangumiListPresenter) getPresenter()).loadBangumiList(loadType, bangumiType);
    }

    @Override
    protected void onRetryClick(View childView) {
        // Shows the loading view first, so the error or empty view is replaced while the request
        // runs.
        showLoading();
        loadPage(0);
    }

    @Override
    public void onDestroyView() {
        // Reports the furthest row seen. maxVisiblePosition starts at 0, so a list never brought
        // to rest reports 1, and a furthest index of 9 reports 10.
        MBangumiReporter.reportAniTagBrAni(bangumiType, maxVisiblePosition + 1, adapter.getItemCount());
        super.onDestroyView();
    }
}
