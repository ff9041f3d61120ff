/*
 * Hosts the home list: a pull-to-refresh layout around a RecyclerView whose adapter is built from
 * HomePresenter's item list, plus a search bar and a notice bar. Gestures and bus events go
 * through small listener classes to loadData or to presenter methods. The presenter answers
 * through the HomeView callbacks here, which fill the adapter, end the refresh and load-more
 * animations and pick a scroll target. loadType, refreshing, skipNextScroll and loadMoreEnabled
 * are shared with those listeners. Most callbacks use adapter, refreshLayout and noticeView
 * without null checks, so they expect initViews to have run.
 */
package com.dallevex.videozone.module.home;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.ui.recyclerview.DividerItemDecoration;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseActivity2;
import com.dallevex.videozone.module.config.GlobalConfigInitUtil;
import com.dallevex.videozone.module.home.adapter.HomeListAdapter;
import com.dallevex.videozone.module.home.entry.HomeEntryItem;
import com.dallevex.videozone.module.home.widget.MainSearchBar;
import com.dallevex.videozone.network.NetworkStateEvent;
import com.dallevex.videozone.ui.widget.HomeNoticeView;
import com.dallevex.videozone.zbean.event.HomeEvent;
import com.dallevex.videozone.zbean.event.LoginEvent;
import com.dallevex.videozone.zbean.home.HomeEntryInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页-主页
 */
public class HomeFragment extends BaseActivity2 implements HomeView {

    /**
     * Values for loadType; TYPE_REFRESH and TYPE_LOAD_MORE also serve as the request type given to
     * loadData (0 for entries, 1 for videos).
     */
    private static final int TYPE_NONE = -1;
    private static final int TYPE_REFRESH = 0;
    private static final int TYPE_LOAD_MORE = 1;

    private SmartRefreshLayout refreshLayout;
    private MainSearchBar searchBar;
    HomeNoticeView noticeView;
    RecyclerView recyclerView;
    private HomeListAdapter adapter;
    /**
     * Set by a listener just before loadData and cleared in showFollows, so it is meant for a
     * single reply; a load that ends elsewhere leaves it set for the next showFollows.
     */
    private int loadType = TYPE_NONE;
    /**
     * Set by RefreshListener and NoticeRetryListener; while it is true, showFollows shows the
     * success notice with the count of new entries.
     */
    boolean refreshing;

    private RecyclerView.OnScrollListener scrollListener = new ScrollListener(this);
    // set before a programmatic scroll so the following onScrolled call is ignored
    boolean skipNextScroll = false;
    /**
     * Holds the last hasMore value passed to setLoadMoreEnabled. LoadMoreListener only requests more
     * videos while it is true.
     */
    boolean loadMoreEnabled;

    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPresenter6();
    }

    protected HomePresenter createPresenter6() {
        // Type 1 lets the presenter insert the follow row and the recommendation groups in
        // onBangumiLoaded and applyFollowEntry.
        return new HomePresenter(this, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews() {
        // Paired with unregisterEventBus in onDestroyView; the @Subscribe methods below receive
        // events only in between.
        registerEventBus();

        refreshLayout = (SmartRefreshLayout) findView(R.id.refresh_ly);
        searchBar = (MainSearchBar) findView(R.id.view_main_search_home);
        noticeView = (HomeNoticeView) findView(R.id.home_notice_view);

        // A configured tip is also stored in HomeSession, which stops the presenter's
        // updateSearchTitle from replacing it with a recommendation title.
        String searchTip = GlobalConfigInitUtil.getRandomSearchTip();
        if (!TextUtils.isEmpty(searchTip)) {
            searchBar.setSearchTitle(searchTip);
            HomeSession.setSelectedTab(searchTip);
        }

        initRecyclerView();

        bindStatusView(refreshLayout);

        // Type 0 with state 0 reads the cached entry first; the network request for page one then
        // follows from EntryConsumer or ErrorConsumer.
        loadData(TYPE_REFRESH, 0);
    }

    @Override
    protected View getEmptyView() {
        return null;
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findView(R.id.refresh_rv);

        // getItems creates the presenter's list here if needed, and the presenter's direct uses of
        // items rely on that.
        adapter = new HomeListAdapter(this.getContext(), ((HomePresenter) getPresenter()).getItems());
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration listDecoration = new DividerItemDecoration(getHostActivity(),
                1,
                ContextCompat.getDrawable(BaseApp.appContext, R.drawable.background_home_decoration));
        listDecoration.setDividerHeight(10);
        recyclerView.addItemDecoration(listDecoration);

        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    protected void initListeners() {
        // Each listener holds this fragment and calls back into its package-private fields and
        // loadData.
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));

        searchBar.setListener(new SearchBarListener(this));
    }

    private void resetLoadType() {
        loadType = TYPE_NONE;
    }

    /**
     * Called by the listeners right before loadData, so that showFollows knows where to scroll.
     */
    final void setLoadType(int type) {
        this.loadType = type;
    }

    /**
     * Type 0 with loadingType 0 reads the cache; type 0 with any other loadingType requests the
     * next entry page without reset; type 1 requests the next video page.
     */
    void loadData(int type, int loadingType) {
        ((HomePresenter) getPresenter()).loadData(type, loadingType);
    }

    @Override
    protected void onRetryClick(View view) {
        // The request becomes requestEntryPage(0, false), which adds one to page. Example: after a
        // failed first load page is 0, so the retry asks for page 1 again.
        showLoadingState();
        loadData(TYPE_REFRESH, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tapRefresh(HomeEvent.RefreshHome event) {
        // Jumps to the top, then autoRefresh starts the header animation and calls RefreshListener
        // the same way a pull does.
        recyclerView.scrollToPosition(0);
        refreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netWorkEvent(NetworkStateEvent event) {
        if (!event.isConnected()) {
            noticeView.setState(HomeNoticeView.State.NetWorkError);
        } else {
            noticeView.setState(HomeNoticeView.State.Normal);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followBangumi(HomeEvent.BangumiFollow event) {
        // Follow and unfollow both re-read the bangumi items; FollowSubscriber then updates only
        // the follow row and the matching recommendation.
        if (event != null && getPresenter() != null) {
            ((HomePresenter) getPresenter()).loadFollowStatus(event.objectId, event.objectType);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unfollowBangumi(HomeEvent.BangumiUnFollow event) {
        if (event != null && getPresenter() != null) {
            ((HomePresenter) getPresenter()).loadFollowStatus(event.objectId, event.objectType);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBgi(HomeEvent.BgiRefresh event) {
        // Reloading rebuilds the follow row and the recommendation groups in place and leaves the
        // video rows untouched.
        if (getPresenter() != null) {
            ((HomePresenter) getPresenter()).reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginComplete(LoginEvent.LoginComplete event) {
        if (getPresenter() != null) {
            ((HomePresenter) getPresenter()).reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOut(LoginEvent.LoginOut event) {
        if (getPresenter() != null) {
            ((HomePresenter) getPresenter()).reload();
        }
    }

    @Override
    public void showLoadingState() {
        // super.showLoading is the base class's loading page; this class's own showLoading only
        // ends the refresh animation.
        super.showLoading();
    }

    @Override
    public void showEmptyState() {
        // When rows are already shown, an empty reply only redraws them; the empty page replaces
        // the list only when nothing is displayed.
        if (adapter.getItemCount() != 0) {
            adapter.notifyDataSetChanged();
        } else {
            super.showEmpty();
        }
    }

    @Override
    public void showErrorState() {
        // The notice bar and the toast appear in both cases.
        noticeView.setState(HomeNoticeView.State.NetWorkError);
        if (adapter.getItemCount() != 0) {
            adapter.notifyDataSetChanged();
        } else {
            super.showError();
        }

        ToastUtil.show(R.string.no_data_error);
    }

    @Override
    public void showLoading() {
        // Called at the start of every entry and video reply and failure: it ends the pull-refresh
        // animation and clears the no-more-data flag, so the footer can load again after
        // finishLoadMoreWithNoMoreData.
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);
    }

    /**
     * With clean, the header and all data are replaced; otherwise insertFollowItems is given the new
     * entries.
     */
    @Override
    public void showFollows(List<HomeEntryItem> entries, boolean clean) {
        if (refreshing) {
            noticeView.showState(HomeNoticeView.State.Success, entries.size());
        }
        if (clean) {
            adapter.clearRecommendCache();
            adapter.clear();
            adapter.addData(entries);
        } else {
            adapter.insertFollowItems(entries);
        }

        // The scroll target depends on the listener that started the load. RefreshListener sets
        // TYPE_LOAD_MORE (row 0), NoticeRetryListener sets TYPE_REFRESH (row 2), and the cache
        // path leaves TYPE_NONE, which keeps the current position.
        if (loadType == TYPE_LOAD_MORE) {
            scrollToIndex(0);
        } else if (loadType == TYPE_REFRESH) {
            scrollToIndex(2);
        }

        // Cleared so that a later reply not started by a listener does not reuse this scroll
        // target.
        resetLoadType();
    }

    @Override
    public void showRecommends(List<HomeEntryItem> entries) {
        // Appended after the current rows.
        adapter.addData(entries);

        hideLoading();
    }

    @Override
    public void hideLoading() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    @Override
    public void redrawAndScrollTo(int index) {
        // adapter is null until initRecyclerView, so a reply that arrives earlier only tries the
        // scroll, which scrollToIndex also guards.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        scrollToIndex(index);
    }

    private void scrollToIndex(int index) {
        // Negative indexes and layout managers that are not LinearLayoutManager are ignored; an
        // offset of 0 puts the row's top at the top of the list.
        if (index >= 0 && recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Raised before the jump so that ScrollListener drops the onScrolled it triggers and
            // the notice bar keeps its state.
            skipNextScroll = true;
            layoutManager.scrollToPositionWithOffset(index, 0);
        }
    }

    @Override
    public void updateFollowRow() {
        // Row 0 holds the follow row when applyFollowEntry calls this; the string payload is
        // handed to the adapter's payload-aware bind instead of a full rebind.
        adapter.notifyItemChanged(0, "updateFollow");
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void showHomeEntry(HomeEntryInfo entryInfo) {
        if (adapter != null) {
            adapter.bindHomeEntry(entryInfo);
        }
    }

    @Override
    public void updateFollowState(long oty, int followState, int objectType) {
        adapter.updateFollowState(oty, followState, objectType);
    }

    @Override
    public void showToast(String search) {
        // Puts the text into the search bar as its title; empty text, or a search bar that is not
        // yet built, leaves the title unchanged.
        if (searchBar != null && !TextUtils.isEmpty(search)) {
            searchBar.setSearchTitle(search);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered once the view is gone, so bus events stop reaching released views.
        unregisterEventBus();
    }

    void updateNoticeState(int firstPosition) {
        // Returns early before initViews has built these views.
        if (adapter == null || searchBar == null) {
            return;
        }
        HomeEntryItem entryItem = (HomeEntryItem) adapter.getItem(firstPosition);
        if (entryItem != null) {
            // An item whose isTypeBgi is true at the top switches the notice to Refresh with a
            // retry listener; any other row restores Normal; a null item leaves the notice as it
            // is.
            if (entryItem.isTypeBgi()) {
                noticeView.setState(HomeNoticeView.State.Refresh);
                noticeView.setListener(new NoticeRetryListener(this));
            } else {
                noticeView.setState(HomeNoticeView.State.Normal);
            }
        }
    }


}
