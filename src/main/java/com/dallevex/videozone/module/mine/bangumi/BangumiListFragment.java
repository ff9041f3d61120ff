/*
 * Shows one tab of the subscribed-bangumi list, either ongoing or finished, chosen by the type
 * stored under KEY_TYPE. Data comes from the parent BangumiTabFragment through showOngoing, which
 * may run before initViews has built the adapter. In that case the list is kept in the pending
 * fields and shown again once the views exist. On the ongoing tab the rows are regrouped around a
 * time header before they go to BangumiListAdapter, and a retry asks the parent to reload both
 * tabs.
 */
package com.dallevex.videozone.module.mine.bangumi;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BaseFragment;
import com.dallevex.keke.common.prefs.PreferenceHelper;
import com.dallevex.keke.common.ui.recyclerview.SpaceItemDecoration;
import com.dallevex.keke.common.utils.CollectionUtils;
import com.dallevex.videozone.R;
import com.dallevex.videozone.util.RecyclerViewUtil;
import com.dallevex.videozone.util.follow.FollowHttpUtils;
import com.dallevex.videozone.zbean.bangumi.BangumiCommInfo;

import java.util.ArrayList;
import java.util.List;

public class BangumiListFragment extends BaseFragment {
    public static final String KEY_TYPE = "type";

    public static final int TAB_ONGOING = 0;
    public static final int TAB_FINISHED = 1;

    private int type;

    private RecyclerView recyclerView;

    private BangumiListAdapter adapter;
    /**
     * A result that came before this tab's views were made; initViews shows it.
     */
    private List<BangumiCommInfo> pendingInfos;
    /**
     * -1 means no result is waiting; initViews shows a stored result only when this is 0 or more.
     */
    private int pendingStart = -1;


    public static BangumiListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        BangumiListFragment bangumiListFragment = new BangumiListFragment();
        bangumiListFragment.setArguments(bundle);
        return bangumiListFragment;
    }

    @Override
    protected void initData(Bundle savedInstanceSate) {
        // With a null bundle, type keeps its default of 0, which is TAB_ONGOING.
        if (savedInstanceSate != null) {
            type = savedInstanceSate.getInt(KEY_TYPE);
        }
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findView(R.id.refresh_rv);
        adapter = new BangumiListAdapter(_mActivity, new ArrayList<>(), type);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.addItemDecoration(new SpaceItemDecoration(_mActivity, 10));
        recyclerView.setAdapter(adapter);
        bindStatusView(recyclerView);
        // Shows a result that arrived before the adapter existed, as showOngoing stored it.
        if (pendingStart >= 0) {
            showOngoing(pendingInfos, pendingStart);
        }
    }

    @Override
    protected void initData() {

    }


    /**
     * The reload goes through the parent because one request fills both tabs; with no parent,
     * nothing happens.
     */
    private void notifyParent() {
        BangumiTabFragment fragment = (BangumiTabFragment) getParentFragment();
        if(fragment != null) {
            fragment.refreshData();
        }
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
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showContent() {
        super.showContent();
    }

    @Override
    public void showEmpty() {
        super.showEmpty(BaseApp.appContext.getString(R.string.no_mine_bangumi));
    }

    @Override
    public void showError() {
        super.showError();
    }

    public void showOngoing(List<BangumiCommInfo> bangumiCommInfos, int startType) {
        // Both stored counts are set to zero on every result, even one kept for later, so the next
        // BangumiTabFragment.initData finds no +count badge to add.
        PreferenceHelper.getInstance(BaseApp.appContext).putInt(FollowHttpUtils.getUnfinishCountKey(), 0);
        PreferenceHelper.getInstance(BaseApp.appContext).putInt(FollowHttpUtils.getFinishCountKey(), 0);
        // A null adapter means initViews has not run yet, so the result is kept for initViews to
        // show.
        if (adapter == null) {
            pendingInfos = bangumiCommInfos;
            pendingStart = startType;
            return;
        }
        if (CollectionUtils.isEmpty(bangumiCommInfos)) {
            showEmpty();
        } else {
            showContent();
            List<BangumiCommInfo> commInfoList = new ArrayList<>();
            // Regroups the ongoing tab. Rows whose pubTime is later than now come first and are
            // flagged not updated, then one TYPE_TIME header, then the rows already published,
            // flagged updated. For [A future, B past, C future] the list becomes [A, C, header,
            // B]; when there are no future rows, no header is added.
            if (type == TAB_ONGOING) {
                BangumiCommInfo infoTime = new BangumiCommInfo();
                infoTime.setLocalType(BangumiListAdapter.TYPE_TIME);
                List<BangumiCommInfo> newBangumiList = new ArrayList<>();
                List<BangumiCommInfo> updateBangumiList = new ArrayList<>();
                for (BangumiCommInfo bangumiCommInfo : bangumiCommInfos) {
                    if(bangumiCommInfo.getPubTime() > System.currentTimeMillis()) {
                        bangumiCommInfo.setUpdated(false);
                        newBangumiList.add(bangumiCommInfo);
                    } else {
                        bangumiCommInfo.setUpdated(true);
                        updateBangumiList.add(bangumiCommInfo);
                    }
                }
                if (!CollectionUtils.isEmpty(newBangumiList)) {
                    newBangumiList.add(infoTime);
                }
                commInfoList.addAll(newBangumiList);
                commInfoList.addAll(updateBangumiList);

                bangumiCommInfos = commInfoList;
            }
            if (adapter != null) {
                // The adapter is cleared before adding so that a reload replaces the rows instead
                // of appending to them.
                adapter.clear();
                adapter.addData(bangumiCommInfos);
            }
            if(recyclerView != null) {
                // startType from the response is used as the adapter position to scroll to; on the
                // ongoing tab that position refers to the regrouped list, which includes the
                // header.
                RecyclerViewUtil.scrollToPosition(recyclerView, startType);
            }
        }
    }


    @Override
    protected void onRetryClick(View view) {
        // Loading shows at once, and the result or the error comes back through the parent's
        // presenter.
        showLoading();
        notifyParent();
    }
}
