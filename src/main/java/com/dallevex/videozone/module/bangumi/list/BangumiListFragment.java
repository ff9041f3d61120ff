/*
 * Shows the seasons of one channel in a vertical list backed by BangumiCommAdapter. It asks
 * BangumiListPresenter to load the channel's recommendations and gets the results back through the
 * BangumiListView callbacks. Row taps and follow taps arrive through SeasonClickForwarder and
 * FollowActionForwarder, which report events tagged with chnlId, and follow results return through
 * updateFollowState. ScrollPositionTracker keeps the deepest last-visible row in
 * lastVisiblePosition, which is reported when the view is destroyed.
 */
package com.dallevex.videozone.module.bangumi.list;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.ui.recyclerview.SpaceItemDecoration;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseToolbarActivity;
import com.dallevex.videozone.module.bangumi2.BangumiCommAdapter;
import com.dallevex.videozone.module.mbangumi.report.MBangumiReporter;
import com.dallevex.videozone.util.RecyclerViewUtil;
import com.dallevex.videozone.zbean.bangumi.BangumiCommInfo;

import java.util.ArrayList;
import java.util.List;

public class BangumiListFragment extends BaseToolbarActivity implements BangumiListView {

    public static final String TITLE = "title";
    public static final String CHNL_ID = "chnlId";

    private String title;
    RecyclerView recyclerView;
    BangumiCommAdapter adapter;
    /**
     * Highest last-visible adapter position seen when scrolling stops. Only ScrollPositionTracker
     * writes it, and only upward from 0.
     */
    int lastVisiblePosition;

    /**
     * Channel id used for the catalogue request and for every report call made from this list.
     */
    long chnlId;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static BangumiListFragment newInstance(String title, long chnlId) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putLong(CHNL_ID, chnlId);
        BangumiListFragment fragment = new BangumiListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * loadData and FollowActionForwarder cast getPresenter() back to BangumiListPresenter, so this
     * must keep returning that type.
     */
    protected BangumiListPresenter newPresenter() {
        return new BangumiListPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // title and chnlId are read from the saved-state bundle only when one is passed. The
        // channel report then uses whatever chnlId holds.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(TITLE);
            chnlId = savedInstanceState.getLong(CHNL_ID);
        }
        MBangumiReporter.reportAniLibChannel(chnlId);
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findView(R.id.refresh_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.addItemDecoration(new SpaceItemDecoration(_mActivity, 15));
        adapter = new BangumiCommAdapter(_mActivity, R.layout.item_bangumi_list, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        bindStatusView(recyclerView);
    }

    /**
     * Uses adapter and recyclerView built in initViews, so it must run after that. It wires the
     * row and follow callbacks and the scroll tracker, then starts the first load.
     */
    @Override
    protected void initData() {
        adapter.setFollowListener(new FollowActionForwarder(this));
        adapter.setSeasonClickListener(new SeasonClickForwarder(this));
        recyclerView.addOnScrollListener(new ScrollPositionTracker(this));
        loadData();
    }

    private void loadData() {
        ((BangumiListPresenter) getPresenter()).loadRecommends(chnlId);
    }

    @Override
    public String getToolbarTitle() {
        return title;
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment_comm_rv;
    }

    @Override
    public void showLoading() {
        super.showLoading();

    }

    @Override
    public void showError() {
        super.showError();
    }

    @Override
    public void showEmpty() {
        super.showEmpty(BaseApp.appContext.getString(R.string.no_bangumi));
    }

    @Override
    public void showContent() {
        super.showContent();
    }

    @Override
    public void showList(List<BangumiCommInfo> list) {
        // Clears the rows before adding, so a retry replaces the list instead of duplicating it.
        // The report sends the last visible position plus one (position 4 gives 5) and the list
        // size.
        adapter.clear();
        adapter.addData(list);
        MBangumiReporter.reportAniTagEnterAni(chnlId,
                RecyclerViewUtil.findLastVisiblePosition(recyclerView) + 1,
                list.size());
    }

    @Override
    public void updateFollowState(int position, boolean isFollow) {
        BangumiCommInfo bean = adapter.getItem(position);
        if (bean != null) {
            bean.setIsFollow(isFollow ? 1 : 0);
        }
        // Payload "1" sends the adapter down its payload path, which refreshes only the follow
        // icon. This runs even when no item exists at position.
        adapter.notifyItemChanged(position, "1");
    }

    @Override
    protected void onRetryClick(View view) {
        showLoading();
        loadData();
    }

    @Override
    public void onDestroyView() {
        // Sends lastVisiblePosition plus one together with the row count before super runs. For
        // example, 7 sends 8.
        MBangumiReporter.reportAniTagEnterAni(chnlId, lastVisiblePosition + 1, adapter.getItemCount());
        super.onDestroyView();
    }
}
