/*
 * Multi-type adapter for the bangumi home rows that picks the banner, recommend or tag delegate
 * from each ChannelItem's type. It also relays follow-progress updates to the per-channel
 * recommend adapters.
 */
package com.dallevex.videozone.module.mbangumi.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dallevex.keke.common.ui.recyclerview.MultiItemTypeAdapter;
import com.dallevex.videozone.module.mbangumi.adapter.delegate.BannerDelegate;
import com.dallevex.videozone.module.mbangumi.adapter.delegate.RecommendDelegate;
import com.dallevex.videozone.module.mbangumi.adapter.delegate.TagDelegate;
import com.dallevex.videozone.module.mbangumi.model.ChannelItem;

import java.util.List;

public class MBangumiAdapter extends MultiItemTypeAdapter<ChannelItem> {

    private BannerDelegate bannerDelegate;
    private RecommendDelegate recommendDelegate;
    private TagDelegate tagDelegate;

    public MBangumiAdapter(Context context, List<ChannelItem> list) {
        super(context, list);
        initDelegates(context);
    }

    private void initDelegates(Context context) {
        bannerDelegate = new BannerDelegate(context);
        recommendDelegate = new RecommendDelegate(context);
        tagDelegate = new TagDelegate(context);
        addItemViewDelegate(bannerDelegate);
        addItemViewDelegate(recommendDelegate);
        addItemViewDelegate(tagDelegate);
    }

    /**
     * Passes channelId along to every cached channel adapter, not only the adapter kept for that
     * channel.
     */
    public void updateRecommendProgress(long channelId, int progress, int total) {
        recommendDelegate.updateAdapters(channelId, progress, total);
    }

    /**
     * True once at least one recommend row has been bound since the last setData, because binding
     * is what fills the channel adapter cache.
     */
    public boolean hasRecommend() {
        return recommendDelegate != null && recommendDelegate.getAdapterCount() > 0;
    }

    /**
     * Clearing the channel adapter cache first makes the new recommend rows build fresh adapters,
     * and hasRecommend reads false until one of those rows is bound.
     */
    @Override
    public void setData(@NonNull List<ChannelItem> list) {
        recommendDelegate.clearAdapters();
        super.setData(list);
    }
}
