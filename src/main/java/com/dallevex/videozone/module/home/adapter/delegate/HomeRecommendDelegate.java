/*
 * Draws each recommendation row of the home list: a channel header above a horizontal nested list.
 * Nested adapters are cached by channel id, so rebinding a row for the same channel reuses its
 * adapter. Outside binds, setRecommends and notifyRecommendChanged reach those cached adapters
 * directly. clearCache empties the cache, after which the next bind of each channel creates a
 * fresh adapter. Header taps open the channel's full list, and item taps go through openRecommend.
 */
package com.dallevex.videozone.module.home.adapter.delegate;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dallevex.keke.common.ui.recyclerview.SpaceItemDecoration;
import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.home.adapter.recommend.RecommendAdapter;
import com.dallevex.videozone.module.home.entry.HomeEntryItem;
import com.dallevex.videozone.module.home.widget.CSectionHeaderView;
import com.dallevex.videozone.util.ActivityUtil;
import com.dallevex.videozone.zbean.home.recommend.HomeRecommendBgiEntry;
import com.dallevex.videozone.zbean.home.recommend.HomeRecommendBgiInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeRecommendDelegate implements ItemViewDelegate<HomeEntryItem> {

    Context context;

    /**
     * Keyed by channel id. Entries are added only by getOrCreateAdapter during binds and removed
     * only by clearCache.
     */
    private Map<Long,RecommendAdapter> recommendAdapters = new HashMap<>();

    private SpaceItemDecoration decoration;

    public HomeRecommendDelegate(Context context) {
        this.context = context;
        decoration = new SpaceItemDecoration(context,15,12);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_recommend_view;
    }

    @Override
    public boolean isForViewType(HomeEntryItem item, int position) {
        if (item != null) {
            return item.isTypeEmpty();
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, HomeEntryItem item, int position) {
        if (holder == null || item == null) {
            return;
        }

        CSectionHeaderView header = holder.getView(R.id.view_recommend_header);
        RecyclerView recommendList = holder.getView(R.id.rv_recommend_content);
        if (header == null || recommendList == null) {
            return;
        }
        bindHeader(header, item);
        bindRecommendList(recommendList,item);
    }

    @Override
    public void convert(ViewHolder holder, HomeEntryItem item, int position, List<Object> payloads) {
        // A non-empty payload leaves the row untouched; only a bind without payloads runs the full
        // convert.
        if (payloads != null && payloads.size() > 0) {

        } else {
            convert(holder,item,position);
        }
    }

    /**
     * Drops every cached adapter. RecyclerViews already showing one keep it until their next bind
     * sets a new one.
     */
    public void clearCache() {
        if (recommendAdapters != null) {
            recommendAdapters.clear();
        }
    }

    /**
     * Sends the "homeRecommendUpdate" payload for this index to every cached adapter, whatever its
     * channel, so rows of other channels are notified at the same index.
     */
    public void notifyRecommendChanged(int position) {
        if (recommendAdapters != null) {
            for (RecommendAdapter adapter : recommendAdapters.values()) {
                if (adapter != null) {
                    adapter.notifyItemChanged(position,"homeRecommendUpdate");
                }
            }
        }
    }

    /**
     * Replaces data only in adapters already cached for each entry's channel. Entries for channels
     * not yet bound are ignored.
     */
    public void setRecommends(List<HomeRecommendBgiEntry> entries) {
        if (entries != null && entries.size() > 0) {
            if (recommendAdapters != null) {
                for (HomeRecommendBgiEntry entry : entries) {
                    if (entry != null) {
                        RecommendAdapter adapter = recommendAdapters.get(entry.getChnlId());
                        if (adapter != null) {
                            adapter.setData(entry.getRecommends());
                        }
                    }
                }
            }
        }
    }

    /**
     * Recommend rows show only the channel name, with the right side hidden. Each bind installs a
     * new header listener that captures this item.
     */
    private void bindHeader(CSectionHeaderView header, HomeEntryItem item) {
        header.setTitles(item.getRecommendEntry().getChnlName(), "");
        header.setRightVisibility(false, false);
        header.setOnClickListener(new RecommendHeaderClickListener(this,item));
    }

    /**
     * Copies up to the first 40 positions of the entry's recommend list, skipping nulls, into a
     * new list, then binds it to the channel's cached adapter. Example: 45 entries with 2 nulls
     * among the first 40 give 38 shown items, and entries 41 to 45 are never shown.
     */
    private void bindRecommendList(RecyclerView recommendList, HomeEntryItem item) {
        if (item == null || item.getRecommendEntry() == null) {
            return;
        }
        recommendList.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        recommendList.removeItemDecoration(decoration);
        recommendList.addItemDecoration(decoration);
        List<HomeRecommendBgiInfo> list = new ArrayList<>();
        if (item != null && item.getRecommendEntry() != null && item.getRecommendEntry().getRecommends() != null) {
            int recommendCount = item.getRecommendEntry().getRecommends().size();
            if (recommendCount > 0) {
                int idx = 0;
                for (HomeRecommendBgiInfo info : item.getRecommendEntry().getRecommends()) {
                    if (info != null) {
                        //当前最多只显示40个item
                        list.add(info);
                    }
                    // idx also counts null positions, so the limit of 40 applies to positions
                    // scanned, not to items added.
                    idx++;
                    if (idx >= 40) {
                        break;
                    }
                }
            }
        }
        // Created on the first bind for this channel id; later binds for the same id share it,
        // even across different ViewHolders.
        RecommendAdapter recommendAdapter = getOrCreateAdapter(item.getRecommendEntry().getChnlId(),true);
        if (recommendAdapter != null) {
            recommendAdapter.setData(list);
            // A new listener tied to this adapter is installed on every bind.
            bindItemClick(recommendAdapter);
            recommendList.setAdapter(recommendAdapter);
        }
    }

    private void bindItemClick(RecommendAdapter adapter) {
        if (adapter != null) {
            adapter.setOnItemClickListener(new RecommendItemClickListener(this,adapter));
        }
    }

    /**
     * Recreates the map if it is null, then looks up chnlId. With bCreate false, an unknown
     * channel yields null. New adapters start with an empty list that the caller fills.
     */
    private RecommendAdapter getOrCreateAdapter(long chnlId, boolean bCreate) {
        if (recommendAdapters == null) {
            recommendAdapters = new HashMap<>();
        }
        RecommendAdapter adapter = recommendAdapters.get(chnlId);
        if (adapter == null && bCreate) {
            adapter = new RecommendAdapter(context,R.layout.view_home_recommend_item_layout, new ArrayList<HomeRecommendBgiInfo>());
            recommendAdapters.put(chnlId,adapter);
        }
        return adapter;
    }

    /**
     * context must be an Activity. A null info is ignored.
     */
    void openRecommend(HomeRecommendBgiInfo info) {
        if (info != null) {
            ActivityUtil.openBangumi((Activity) context,info.getSeasonId(),info.getOty());
        }
    }
}
