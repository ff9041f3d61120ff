/*
 * Shows the staff of one subject in a vertical list, fetched through StaffPresenter. Loading,
 * error and empty states share a container whose top padding is adjusted for each state. Requests
 * are started from lazyLoad and from initData(), and each uses the current subjectId. An event bus
 * subscription, held from initData(Bundle) until onDestroyView, lets BangumiEvent.SwitchBehind
 * scroll the list to a given position.
 */
package com.dallevex.videozone.module.bangumi.staff;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.ui.recyclerview.SpaceItemDecoration;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseActivity2;
import com.dallevex.videozone.util.RecyclerViewUtil;
import com.dallevex.videozone.zbean.bangumi.BangumiStaff;
import com.dallevex.videozone.zbean.event.BangumiEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * bangumi behind
 */
public class StaffFragment extends BaseActivity2 implements StaffView {
    private long subjectId;
    private RecyclerView recyclerView;
    private StaffAdapter adapter;
    private FrameLayout container;


    @Override
    protected BasePresenter createPresenter() {
        // loadData casts getPresenter() to StaffPresenter, so this must keep returning one.
        return getBackIcon();
    }

    public static StaffFragment newInstance(long subjectId) {
        Bundle args = new Bundle();
        // This is the same key that initData(Bundle) reads back, but only from saved state.
        args.putLong("subjectId", subjectId);
        StaffFragment fragment = new StaffFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected StaffPresenter getBackIcon() {
        return new StaffPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without saved state, subjectId keeps the field default of 0.
        if (savedInstanceState != null) {
            subjectId = savedInstanceState.getLong("subjectId");
        }
        // This is paired with unregisterEventBus in onDestroyView.
        registerEventBus();
    }

    @Override
    protected void initViews() {
        container = (FrameLayout) findView(R.id.comm_fr);
        recyclerView = (RecyclerView) findView(R.id.refresh_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter = new StaffAdapter(_mActivity, R.layout.item_bangumi_behind, new ArrayList<>());
        recyclerView.addItemDecoration(new SpaceItemDecoration(_mActivity, 15));
        recyclerView.setAdapter(adapter);
        bindStatusView((Object) recyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollPos(final BangumiEvent.SwitchBehind event) {
        // An event can arrive before initViews assigns the list, so a null list ignores the
        // scroll.
        if (recyclerView != null) {
            RecyclerViewUtil.scrollToPosition(recyclerView, event.pos);
        }
    }

    @Override
    protected void lazyLoad() {
        loadData();
    }

    private void loadData() {
        ((StaffPresenter) getPresenter()).loadStaff(subjectId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comm_rv;
    }


    @Override
    protected View getEmptyView() {
        return null;
    }

    @Override
    public void showError() {
        // Error, empty and loading all add a 20dp top padding; only hideLoading resets it to 0.
        container.setPadding(0, com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(20.0F), 0, 0);
        super.showError();
    }

    @Override
    public void showEmpty() {
        container.setPadding(0, com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(20.0F), 0, 0);
        super.showEmpty();
    }

    @Override
    public void showLoading() {
        container.setPadding(0, com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(20.0F), 0, 0);
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        container.setPadding(0, 0, 0, 0);
        super.hideLoading();
    }

    @Override
    protected void initData() {
        // The loading state is shown before the request, and a successful callback hides it again.
        showLoading();
        loadData();
    }

    @Override
    public void showStaff(List<BangumiStaff> staffList) {
        // Clearing first makes a reload replace the rows instead of appending to them.
        adapter.clear();
        adapter.addData(staffList);
    }

    @Override
    public void onDestroyView() {
        // Unregistering happens before super tears down the view, so no event reaches a destroyed
        // list.
        unregisterEventBus();
        super.onDestroyView();
    }
}
