/*
 * Draws the follow row of the home list: a section header above a horizontal nested list backed by
 * one FollowAdapter. That adapter is created on the first bind and reused by every bind and by
 * setFollows. Each bind pushes the item's follow list into the adapter and restores the stored
 * start position. It then shows either the list or an empty view, depending on whether follow data
 * exists and the user is logged in. Header, empty-view and item taps go to the package-private
 * listener classes, which call back through the context field and onItemClick.
 */
package com.dallevex.videozone.module.home.adapter.delegate;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.ui.recyclerview.SpaceItemDecoration;
import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.home.adapter.follow.FollowAdapter;
import com.dallevex.videozone.module.home.adapter.follow.pojo.HomeFollowItem;
import com.dallevex.videozone.module.home.entry.HomeEntryItem;
import com.dallevex.videozone.module.home.report.HomeReport;
import com.dallevex.videozone.module.home.widget.CSectionHeaderView;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.util.ActivityUtil;
import com.dallevex.videozone.zbean.home.follows.HomeFollowBgiInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeFollowDelegate implements ItemViewDelegate<HomeEntryItem> {

    private static final String TAG = "HomeFollowDelegate";

    Context context;

    /**
     * One spacing decoration shared by every bind of the nested list.
     */
    private SpaceItemDecoration decoration;

    /**
     * Null until the first bindFollowList creates it; from then on this single instance serves
     * every bind.
     */
    private FollowAdapter adapter;

    /**
     * Handed to the FollowAdapter constructor; this delegate never modifies the list itself.
     */
    private List<HomeFollowItem> items = new ArrayList<>();

    public HomeFollowDelegate(Context context) {
        this.context = context;
        decoration = new SpaceItemDecoration(context, 15, 12);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_follow_view;
    }

    @Override
    public boolean isForViewType(HomeEntryItem item, int position) {
        if (item != null) {
            return item.isTypeAdd();
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, HomeEntryItem item, int position) {
        if (holder == null || item == null) {
            return;
        }

        CSectionHeaderView header = holder.getView(R.id.view_follow_header);
        RecyclerView followList = holder.getView(R.id.rv_follow_content);
        ViewGroup emptyView = holder.getView(R.id.view_follow_empty);

        if (header == null || followList == null) {
            return;
        }
        bindHeader(header, item);
        // The nested list is shown only when bindFollowList reports follow data and the user is
        // logged in. Otherwise the empty view replaces it, even when data exists.
        if (bindFollowList(followList, item) && LoginHelper2.isLoggedIn()) {
            toggleEmpty(holder, followList, emptyView, true);
        } else {
            toggleEmpty(holder, followList, emptyView, false);
        }
        // emptyView must be present in the layout, because it is used here without a null check.
        emptyView.setOnClickListener(new FollowEmptyClickListener(this));
    }

    /**
     * A non-empty payload rebinds only the list. The header and click listeners are not rebound,
     * but the login check done in convertItem is still applied.
     */
    @Override
    public void convert(ViewHolder holder, HomeEntryItem item, int position, List<Object> payloads) {
        // Any payload content takes this path; the payload values themselves are never inspected.
        if (payloads != null && payloads.size() > 0) {
            RecyclerView followList = holder.getView(R.id.rv_follow_content);
            ViewGroup emptyView = holder.getView(R.id.view_follow_empty);

            if (bindFollowList(followList, item) && LoginHelper2.isLoggedIn()) {
                toggleEmpty(holder, followList, emptyView, true);
            } else {
                toggleEmpty(holder, followList, emptyView, false);
            }
        } else {
            convert(holder, item, position);
        }
    }

    /**
     * Logged in: both titles are set and both right-side elements are shown. Logged out: the
     * second title is blank and the right side is hidden. A new click listener replaces the old
     * one on each bind.
     */
    private void bindHeader(CSectionHeaderView header, HomeEntryItem item) {
        if (LoginHelper2.isLoggedIn()) {
            header.setTitles("追番日历", "我的追番");
            header.setRightVisibility(true, true);
        } else {
            header.setTitles("追番日历", "");
            header.setRightVisibility(false, false);
        }

        header.setOnClickListener(new FollowHeaderClickListener(this));
    }

    /**
     * Writes straight into the shared nested adapter outside a bind, so bindFollowList must
     * already have created that adapter.
     */
    public void setFollows(List<HomeFollowBgiInfo> follows) {
        adapter.setFollowData(follows);
    }

    /**
     * Binds the item's follow list into the shared adapter and returns true when the adapter then
     * holds follow data, false when it is empty. A missing entry or list is bound as an empty
     * list.
     */
    private boolean bindFollowList(RecyclerView followList, HomeEntryItem item) {
        // A fresh horizontal layout manager is installed on every bind, so the scroll below acts
        // on this new manager.
        LinearLayoutManager lm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        followList.setLayoutManager(lm);

        boolean bFollowEmpty = false;
        List<HomeFollowBgiInfo> fList = null;
        if (item != null) {
            if (item.getFollowEntry() != null) {
                fList = item.getFollowEntry().getFollows();
            }
        }
        if (fList == null) {
            fList = new ArrayList<>();
        }
        // Removing before adding keeps exactly one copy of the decoration when the same
        // RecyclerView is bound again.
        followList.removeItemDecoration(decoration);
        followList.addItemDecoration(decoration);
        if (adapter == null) {
            adapter = new FollowAdapter(context, items);
            initAdapter();
        }
        adapter.setFollowData(fList);
        followList.setAdapter(adapter);
        Integer sInt = 0;
        // A start index above 0 and below the list size scrolls that follow to the left edge; any
        // other start fully refreshes the adapter. Example: start 3 with 10 follows scrolls to
        // index 3, while start 12 with 10 follows, or start 0, refreshes instead. sInt only feeds
        // the debug log.
        if (item != null && item.getFollowEntry() != null && item.getFollowEntry().getStart() < fList.size()) {
            if (item.getFollowEntry().getStart() > 0) {
                sInt = item.getFollowEntry().getStart();
                lm.scrollToPositionWithOffset(item.getFollowEntry().getStart(), 0);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            adapter.notifyDataSetChanged();
        }
        Logger.debug(TAG, "HomeFollowDelegate startIndex:%d", sInt);

        // Despite its name, bFollowEmpty ends up true when the adapter holds follow data and false
        // when it is empty. Callers treat true as "show the list".
        if (!adapter.isFollowBgiEmpty()) {
            bFollowEmpty = true;
        }
        return bFollowEmpty;
    }

    /**
     * true shows the list and hides the empty view, and false does the reverse. GONE takes the
     * hidden view out of layout, and any null argument leaves visibility unchanged.
     */
    private void toggleEmpty(ViewHolder holder, RecyclerView followList, ViewGroup emptyView, boolean bFollowEmpty) {
        if (followList == null || emptyView == null || holder == null) {
            return;
        }
        if (bFollowEmpty) {
            followList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            followList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void initAdapter() {
        adapter.setOnItemClickListener(new FollowItemClickListener(this));
    }

    /**
     * position indexes the nested FollowAdapter. A follow-bgi item with info opens that bangumi
     * and reports its season, and an add item opens search and reports the tap. The two checks are
     * independent, so an item reporting both types would trigger both actions.
     */
    void onItemClick(int position) {
        HomeFollowItem item = adapter.getFollowItem(position);
        if (item != null) {
            //打开bangumi详情的activity
            if (item.isItemFollowBgi()) {
                if (item.getFollowBgiInfo() != null) {
                    ActivityUtil.openBangumi((Activity) context, item.getFollowBgiInfo().getSeasonId(), item.getFollowBgiInfo().getOty());
                    HomeReport.reportClickChase(item.getFollowBgiInfo().getSeasonId());
                }
            }
            //打开搜索界面
            if (item.isItemAdd()) {
                ActivityUtil.openSearch((Activity) context);
                HomeReport.reportAddZeroChase();
            }
        }
    }
}
