/*
 * Shows the bangumi list page: a pull-to-refresh list fed by an MBangumiPresenter, plus a search
 * bar whose title follows the tab selected in HomeSession. The presenter owns the item list. The
 * fragment builds the adapter over that list, and refreshList hands the presenter's items back to
 * the adapter after a load. Loads start when listeners are set up, on first visibility, on
 * pull-to-refresh, and on login, logout and refresh events. Those events arrive through the event
 * bus, which is registered in initData and unregistered in onDestroyView. Follow and unfollow
 * events update a single row in the adapter.
 */
package com.dallevex.videozone.module.mbangumi;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.ui.recyclerview.DividerItemDecoration;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseActivity2;
import com.dallevex.videozone.module.home.HomeSession;
import com.dallevex.videozone.module.home.widget.MainSearchBar;
import com.dallevex.videozone.module.mbangumi.adapter.MBangumiAdapter;
import com.dallevex.videozone.zbean.event.HomeEvent;
import com.dallevex.videozone.zbean.event.LoginEvent;
import com.dallevex.videozone.zbean.event.MBangumiEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BangumiFragment extends BaseActivity2 implements BangumiView {


    /**
     * The last title pushed to the search bar, compared with the selected tab so an unchanged
     * title is not set again.
     */
    private String searchTitle = null;

    /**
     * True until the first onVisible, which issues the extra load tied to first display.
     */
    private boolean firstLoad = true;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MBangumiAdapter adapter;
    private MainSearchBar searchBar;


    @Override
    protected BasePresenter createPresenter() {
        // Delegates to buildPresenter, which is protected so a subclass can supply its own
        // MBangumiPresenter.
        return buildPresenter();
    }

    public static BangumiFragment newInstance() {
        return new BangumiFragment();
    }

    protected MBangumiPresenter buildPresenter() {
        return new MBangumiPresenter(this);
    }

    @Override
    protected void initData(Bundle saveInstanceState) {
        registerEventBus();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view is torn down, so the subscribers below, which touch the
        // adapter and presenter, stop receiving events.
        unregisterEventBus();
        super.onDestroyView();
    }

    @Override
    protected void initViews() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.refresh_ly);
        recyclerView = (RecyclerView) findView(R.id.refresh_rv);
        searchBar = (MainSearchBar) findView(R.id.view_main_bgi_search_bar);
        bindStatusView((Object) refreshLayout);
        initRecyclerView();
    }

    @Override
    protected void initListeners() {

        // A pull-to-refresh reloads through the presenter with arguments 0 and 1.
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        ((MBangumiPresenter) getPresenter()).loadData(0, 0);

        searchBar.setListener(new SearchBarListener(this));
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void refreshList() {
        // Hands the presenter's current items to the adapter after a load.
        adapter.setData(((MBangumiPresenter) getPresenter()).getItems());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setLoadMore(boolean isShow) {

    }

    @Override
    public void updateBangumiState(long bangumiId, int recommendType, int value) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // firstLoad is cleared even when the presenter is null, so a skipped first load is not
        // retried on later visits.
        if (firstLoad && getPresenter() != null) {
            ((MBangumiPresenter) getPresenter()).loadData(0, 1);
        }
        firstLoad = false;
        // Runs on every visit, so a tab chosen elsewhere shows up in the search bar.
        updateSearchTitle();
    }

    private void updateSearchTitle() {
        // Updates only when the selected tab is non-empty and differs from the cached title.
        // Example: with the cached title null and the selected tab "A", the title becomes A; a
        // later visit with "A" still selected does nothing.
        if (!TextUtils.isEmpty(HomeSession.getSelectedTab())) {
            if (!HomeSession.getSelectedTab().equals(searchTitle)) {
                searchTitle = HomeSession.getSelectedTab();
                if (!TextUtils.isEmpty(searchTitle)) {
                    searchBar.setSearchTitle(searchTitle);
                }
            }
        }
    }

    private void initRecyclerView() {
        // The adapter starts from the presenter's list, so the presenter must already exist when
        // this runs.
        adapter = new MBangumiAdapter(getContext(), ((MBangumiPresenter) getPresenter()).getItems());
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);

        DividerItemDecoration decoration = new DividerItemDecoration(getHostActivity(), LinearLayoutManager.VERTICAL,
                ContextCompat.getDrawable(BaseApp.appContext, R.drawable.background_home_decoration));

        decoration.setDividerHeight(10);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
    }


    /**
     * 登录成功之后，刷新番剧页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginComplete(LoginEvent.LoginComplete loginComplete) {
        // Any completed login reloads the page with arguments 0 and 1; logout and explicit refresh
        // events below do the same.
        if (getPresenter() != null) {
            ((MBangumiPresenter) getPresenter()).loadData(0, 1);
        }
    }

    /**
     * 关注番剧
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followBangumi(MBangumiEvent.BangumiFollow bangumiFollow) {
        // Null events, and events arriving before the adapter exists, are ignored. Follow marks
        // the row with value 1 and unfollow uses 0. objectType is narrowed to int by a cast.
        if (null != bangumiFollow && null != adapter) {
            adapter.updateRecommendProgress(bangumiFollow.objectId, (int) bangumiFollow.objectType, 1);
        }
    }

    /**
     * 取消关注番剧
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unfollowBangumi(MBangumiEvent.BangumiUnFollow bangumiUnFollow) {
        if (null != bangumiUnFollow && null != adapter) {
            adapter.updateRecommendProgress(bangumiUnFollow.objectId, (int) bangumiUnFollow.objectType, 0);
        }
    }

    /**
     * 登出之后，刷新番剧页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOut(LoginEvent.LoginOut loginComplete) {
        if (getPresenter() != null) {
            ((MBangumiPresenter) getPresenter()).loadData(0, 1);
        }
    }

    /**
     * 主动请求刷新动漫主界面接口
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBgi(HomeEvent.BgiRefresh loginComplete) {
        if (getPresenter() != null) {
            ((MBangumiPresenter) getPresenter()).loadData(0, 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_bangumi;
    }
}
