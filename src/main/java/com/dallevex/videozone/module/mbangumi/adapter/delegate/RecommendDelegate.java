/*
 * Binds one row per recommended channel: a titled header that opens the channel's full list, and a
 * horizontal list of up to 20 entries. Each channel id keeps one BgiRecommendAdapter in
 * adapterCache, which is reused and refilled when the row binds again until MBangumiAdapter clears
 * the cache for new data. Follow-progress updates are fanned out to all cached adapters.
 */
package com.dallevex.videozone.module.mbangumi.adapter.delegate;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dallevex.keke.common.ui.recyclerview.SpaceItemDecoration;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.home.widget.CSectionHeaderView;
import com.dallevex.videozone.module.mbangumi.MBangumiCacheUtils;
import com.dallevex.videozone.module.mbangumi.adapter.bgi.BgiRecommendAdapter;
import com.dallevex.videozone.module.mbangumi.model.ChannelItem;
import com.dallevex.videozone.zbean.mbangumi.MBangumiBgiChannelInfo;
import com.dallevex.videozone.zbean.mbangumi.MBangumiBgiInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendDelegate implements ItemViewDelegate<ChannelItem> {

    /**
     * Package-visible so the click listeners can start screens from it; they cast it to Activity
     * or BaseActivity.
     */
    Context context;

    /**
     * Keyed by channel id and created lazily. Its size is what MBangumiAdapter.hasRecommend
     * checks.
     */
    private Map<Long, BgiRecommendAdapter> adapterCache;

    /**
     * One decoration shared by every channel list, which is why bindContent removes it before
     * adding it.
     */
    private SpaceItemDecoration decoration;

    public RecommendDelegate(Context context) {
        this.context = context;
        this.decoration = new SpaceItemDecoration(context, 15, 12);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_main_bangumi_recommend;
    }

    @Override
    public boolean isForViewType(ChannelItem item, int pos) {
        return item != null ? item.isRecommend() : false;
    }

    /**
     * Returns quietly when the holder, the item or either view is missing. After binding, it
     * records pos + 1 - 2 through MBangumiCacheUtils; for example, the row at adapter position 4
     * records 3.
     */
    @Override
    public void convert(ViewHolder holder, ChannelItem item, int pos) {
        if (holder == null || item == null) {
            return;
        }

        CSectionHeaderView header = (CSectionHeaderView) holder.getView(R.id.view_bgi_recommend_header);
        RecyclerView content = (RecyclerView) holder.getView(R.id.rv_bgi_recommend_content);
        if (header == null || content == null) {
            return;
        }

        bindHeader(header, item);
        bindContent(content, item);

        MBangumiCacheUtils.cacheMaxRecommendCount(pos + 1 - 2);
    }

    @Override
    public void convert(ViewHolder holder, ChannelItem item, int pos, List<Object> payloads) {}

    /**
     * Without channel info, the header keeps whatever title and click listener it had before.
     */
    private void bindHeader(CSectionHeaderView header, ChannelItem item) {
        if (item == null) {
            return;
        }
        MBangumiBgiChannelInfo channel = item.getChannelInfo();
        if (channel != null) {
            header.setRightVisibility(true, true);
            header.setTitles(channel.getChnlName(), "更多");
            header.setOnClickListener(new ChannelHeaderClickListener(this, channel));
        }
    }

    /**
     * Removing before adding stops a recycled RecyclerView from holding the same decoration twice,
     * which would apply its spacing twice.
     */
    private void bindContent(RecyclerView content, ChannelItem item) {
        if (item == null || item.getChannelInfo() == null) {
            return;
        }

        content.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        content.removeItemDecoration(decoration);
        content.addItemDecoration(decoration);

        // Only the first 20 entries of the channel are looked at.
        List<MBangumiBgiInfo> recommends = new ArrayList<>();
        if (item.getChannelInfo().getRecommends() != null) {
            // Null entries still count toward the limit. For example, 25 entries with 2 nulls
            // among the first 20 give 18 items.
            int i = 0;
            for (MBangumiBgiInfo recommend : item.getChannelInfo().getRecommends()) {
                if (recommend != null) {
                    recommends.add(recommend);
                }
                i++;
                if (i >= 20) {
                    break;
                }
            }
        }

        BgiRecommendAdapter adapter = getOrCreateAdapter(item.getChannelInfo().getChnlId(), recommends);
        content.setAdapter(adapter);
        bindItemClick(adapter);
    }

    /**
     * A new adapter is built from list and tagged with the id, while an existing one gets
     * setData(list). As a result, two channels with the same id share one adapter.
     */
    private BgiRecommendAdapter getOrCreateAdapter(long id, List<MBangumiBgiInfo> list) {
        if (adapterCache == null) {
            adapterCache = new HashMap<>();
        }

        BgiRecommendAdapter temp = adapterCache.get(id);
        if (temp == null) {
            temp = new BgiRecommendAdapter(context, R.layout.view_main_bangumi_recommend_item, list);
            temp.setChannelId(id);
            adapterCache.put(id, temp);
        } else {
            temp.setData(list);
        }

        return temp;
    }

    /**
     * A new listener is set on each bind and tied to this adapter, so clicks read the adapter's
     * current data.
     */
    private void bindItemClick(BgiRecommendAdapter adapter) {
        adapter.setOnItemClickListener(new RecommendItemClickListener(this, adapter));
    }

    /**
     * Returns null for a channel id that has no adapter yet.
     */
    protected BgiRecommendAdapter getAdapter(long channelId) {
        if (adapterCache == null) {
            adapterCache = new HashMap<>();
        }
        return adapterCache.get(channelId);
    }

    public int getAdapterCount() {
        return adapterCache == null ?0 : adapterCache.size();
    }

    public void clearAdapters() {
        if (adapterCache != null) {
            adapterCache.clear();
        }
    }

    /**
     * Sends channelId to every cached adapter, not only the one keyed by it. Does nothing before
     * any recommend row has been bound.
     */
    public void updateAdapters(long channelId, int progress, int total) {
        if (adapterCache != null && adapterCache.size() > 0) {
            for (BgiRecommendAdapter adapter : adapterCache.values()) {
                if (adapter != null) {
                    adapter.updateFollowState(channelId, progress, total);
                }
            }
        }
    }
}
