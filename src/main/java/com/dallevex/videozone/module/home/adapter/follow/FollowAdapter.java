/*
 * Builds the home grid of followed entries for a multi-type list. setFollowData turns a list of
 * follow infos into wrapped items, appends one add cell and pads the rest with empty cells, and
 * the three delegates registered in the constructor each claim one kind of item. isFollowBgiEmpty
 * and getFollowItem read back the same backing list that setFollowData rebuilds, so they reflect
 * the latest call.
 */
package com.dallevex.videozone.module.home.adapter.follow;

import android.content.Context;

import com.dallevex.keke.common.ui.recyclerview.MultiItemTypeAdapter;
import com.dallevex.videozone.module.home.adapter.follow.delegate.AddItemDelegate;
import com.dallevex.videozone.module.home.adapter.follow.delegate.EmptyDelegate;
import com.dallevex.videozone.module.home.adapter.follow.delegate.FollowBgiDelegate;
import com.dallevex.videozone.module.home.adapter.follow.pojo.HomeFollowItem;
import com.dallevex.videozone.zbean.home.follows.HomeFollowBgiInfo;

import java.util.ArrayList;
import java.util.List;

public class FollowAdapter extends MultiItemTypeAdapter<HomeFollowItem> {

    /**
     * Grid size that the padding fills up to; with more followed entries the list simply grows
     * past it.
     */
    private static final int MAX_ITEM_COUNT = 9;

    public FollowAdapter(Context context, List<HomeFollowItem> dataList) {
        super(context, dataList);
        initDelegates(context);
    }

    /**
     * Registers one delegate per item kind; each answers isForViewType from a different flag on
     * the item.
     */
    private void initDelegates(Context context) {

        addItemViewDelegate(new FollowBgiDelegate(context));
        addItemViewDelegate(new AddItemDelegate(context));
        addItemViewDelegate(new EmptyDelegate());
    }

    /**
     * Rebuilds the list in place and then refreshes the whole view. A null list leaves the grid
     * empty with no add cell, and null entries are skipped. Example: three entries give 3 followed
     * items plus the add cell, then 9 - 4 = 5 empty cells, 9 in all; ten entries give 11 items and
     * no padding.
     */
    public void setFollowData(List<HomeFollowBgiInfo> followDataList) {
        if (getData() == null) {
            setData(new ArrayList<>());
        }
        getData().clear();

        if (followDataList != null) {
            for (HomeFollowBgiInfo bgiInfo : followDataList) {
                if (bgiInfo == null)
                    continue ;
                // item type 1: a followed bgi
                HomeFollowItem followItem = new HomeFollowItem(1);
                followItem.setFollowBgiInfo(bgiInfo);
                getData().add(followItem);
            }

            // item type 2: the "add" cell
            getData().add(new HomeFollowItem(2));
            // With eight entries the size is already 9, so emptyCount is 0 and nothing is added.
            if (getData().size() <= MAX_ITEM_COUNT) {
                // pad with empty cells (item type 3) up to MAX_ITEM_COUNT
                int emptyCount = MAX_ITEM_COUNT - getData().size();
                for (int i = 0; i < emptyCount; ++i ) {
                    getData().add(new HomeFollowItem(3));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true when no item is a followed entry, including when the list is null or holds only
     * add and empty cells.
     */
    public boolean isFollowBgiEmpty() {
        boolean hasFollowBgi = false;
        if (getData() != null) {
            for (HomeFollowItem item : getData()) {
                if (item == null)
                    continue ;
                if (item.isItemFollowBgi()) {
                    hasFollowBgi = true;
                    break;
                }
            }
        }
        return !hasFollowBgi;
    }

    /**
     * Bounds-checked lookup that returns null for an empty list or an out-of-range position rather
     * than throwing.
     */
    public HomeFollowItem getFollowItem(int position) {
        if (getData() != null && getData().size() > 0) {
            if (position >= 0 && position < getData().size()) {
                return getData().get(position);
            }
        }
        return null;
    }
}
