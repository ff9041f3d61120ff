/*
 * Multi-type adapter for the home list in which each HomeEntryItem is drawn by whichever of three
 * delegates claims it: video cards for bgi items, the follow row for add items, and recommend rows
 * for empty items. Besides its own item list, it pushes fetched follow and recommend data straight
 * into those delegates' nested adapters and passes follow-state changes on to the recommend rows.
 * Follow items are inserted ahead of the first bgi item, and recommend lookups search only the
 * rows before it, so the list is kept with header and recommend rows first and videos after.
 */
package com.dallevex.videozone.module.home.adapter;

import android.content.Context;

import com.dallevex.keke.common.ui.recyclerview.MultiItemTypeAdapter;
import com.dallevex.videozone.module.home.adapter.delegate.HomeFollowDelegate;
import com.dallevex.videozone.module.home.adapter.delegate.HomeRecommendDelegate;
import com.dallevex.videozone.module.home.adapter.delegate.HomeVideoDelegate;
import com.dallevex.videozone.module.home.entry.HomeEntryItem;
import com.dallevex.videozone.zbean.home.HomeEntryInfo;
import com.dallevex.videozone.zbean.home.follows.HomeFollowBgiEntry;
import com.dallevex.videozone.zbean.home.recommend.HomeRecommendBgiEntry;
import com.dallevex.videozone.zbean.home.recommend.HomeRecommendBgiInfo;

import java.util.List;

public class HomeListAdapter extends MultiItemTypeAdapter<HomeEntryItem> {

    private HomeVideoDelegate homeVideoDelegate;

    private HomeFollowDelegate followDelegate;

    private HomeRecommendDelegate recommendDelegate;

    public HomeListAdapter(Context context, List<HomeEntryItem> data) {
        super(context, data);
        initDelegates(context);
    }

    /**
     * The delegates are kept in fields as well as registered, so later calls can reach the follow
     * and recommend delegates directly rather than only through the base adapter.
     */
    private void initDelegates(Context context) {

        homeVideoDelegate = new HomeVideoDelegate(context);
        followDelegate = new HomeFollowDelegate(context);
        recommendDelegate = new HomeRecommendDelegate(context);

        addItemViewDelegate(homeVideoDelegate);
        addItemViewDelegate(followDelegate);
        addItemViewDelegate(recommendDelegate);
    }

    public void clearRecommendCache() {
        recommendDelegate.clearCache();
    }

    /**
     * Scans each item's recommend list for the first entry matching both seasonId and oty, sets
     * its follow flag and asks the recommend delegate to refresh that index. The break ends only
     * the inner loop, so matching entries in other items are updated too.
     */
    public void updateFollowState(long seasonId,int oty,int isFollow) {
        for (HomeEntryItem itemData : getData()) {
            if (itemData != null && itemData.getRecommendEntry() != null &&
                    itemData.getRecommendEntry().getRecommends() != null && itemData.getRecommendEntry().getRecommends().size() > 0) {

                int idx = 0;
                for (HomeRecommendBgiInfo bean : itemData.getRecommendEntry().getRecommends()) {
                    if (bean.getSeasonId() == seasonId && bean.getOty() == oty) {
                        bean.setIsFollow(isFollow);
                        // idx is the position inside this item's recommend list, but
                        // notifyRecommendChanged sends it to every cached recommend adapter, not
                        // only the one for this item's channel.
                        recommendDelegate.notifyRecommendChanged(idx);
                        break;
                    }
                    idx++;
                }
            }
        }
    }

    /**
     * Inserts items just before the first bgi item, or appends them when there is none. Example:
     * data [add, empty, bgi, bgi] plus two items gives [add, empty, new1, new2, bgi, bgi]. Null or
     * empty input and a null data list leave everything unchanged.
     */
    public void insertFollowItems(List<HomeEntryItem> items) {
        if (items != null && items.size() > 0 && getData() != null) {
            int idx = -1;
            for (int i = 0; i < getData().size(); i++) {
                HomeEntryItem itemData = getData().get(i);
                // A null item ends the scan with idx still -1, so the new items are appended at
                // the end.
                if (itemData == null) {
                    break;
                }
                if (itemData.isTypeBgi()) {
                    idx = i;
                    break;
                }
            }
            if (idx >= 0) {
                getData().addAll(idx, items);
            } else {
                getData().addAll(items);
            }
            // A full refresh rather than a range-insert notification, so every visible row
            // rebinds.
            notifyDataSetChanged();
        }
    }

    /**
     * Feeds follow and recommend data into the delegates' nested adapters without changing this
     * adapter's own item list. A null entry does nothing.
     */
    public void bindHomeEntry(HomeEntryInfo entry) {
        if (entry != null) {
            bindFollowEntry(entry.getFollow());
            bindRecommendEntries(entry.getRecommend());
        }
    }

    private void bindFollowEntry(HomeFollowBgiEntry entry) {
        if (entry != null && entry.getFollows() != null) {
            followDelegate.setFollows(entry.getFollows());
        }
    }

    private void bindRecommendEntries(List<HomeRecommendBgiEntry> entries) {
        if (entries != null) {
            recommendDelegate.setRecommends(entries);
        }
    }

    /**
     * Returns position 0 only when it is an add item; the follow row is looked for nowhere else.
     */
    private HomeEntryItem getHeaderItem() {
        if (getData() != null && getData().size() > 0) {
            if (getData().get(0).isTypeAdd()) {
                return getData().get(0);
            }
        }
        return null;
    }

    /**
     * Searches only the rows before the first bgi item, skipping nulls, for an empty item whose
     * recommend entry has channel chnlId. Returns null when none matches.
     */
    private HomeEntryItem findRecommendItem(long chnlId) {
        if (getData() != null && getData().size() > 0) {
            for (HomeEntryItem itemData : getData()) {
                if (itemData == null) {
                    continue;
                }
                if (itemData.isTypeBgi()) {
                    break;
                }
                if (itemData.isTypeEmpty() && itemData.getRecommendEntry() != null
                        && itemData.getRecommendEntry().getChnlId() == chnlId) {
                    return itemData;
                }
            }
        }
        return null;
    }

    /**
     * Returns the index of the first bgi item, skipping nulls. It also returns 0 when the list is
     * empty or has no bgi item, the same value as when the first item is bgi.
     */
    private int findVideoSectionIndex() {
        if (getData() != null && getData().size() > 0) {
            for (int i = 0; i < getData().size(); i++) {
                HomeEntryItem itemData = getData().get(i);
                if (itemData == null) {
                    continue;
                }
                if (itemData.isTypeBgi()) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Bounds-checked access: a negative or too-large position, or an empty or null list, yields
     * null instead of an exception.
     */
    private HomeEntryItem getItemAt(int position) {
        if (getData() != null && getData().size() > 0 && position < getData().size() && position >= 0) {
            return getData().get(position);
        }
        return null;
    }
}
