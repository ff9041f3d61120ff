/*
 * Binds one subscribed-bangumi row for BangumiListAdapter: the cover, the name, an episode status
 * line and a time line whose visibility and colour depend on the tab. The display mode comes from
 * the tab type. The updated flag that picks the colour is set by BangumiListFragment before the
 * data reaches the adapter. A tap opens the bangumi through BangumiClickListener, and
 * FollowBgiDelegate fills the time text after the row is copied into a HomeFollowBgiInfo.
 */
package com.dallevex.videozone.module.mine.bangumi;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.ui.glide.ImageLoader;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.home.adapter.follow.delegate.FollowBgiDelegate;
import com.dallevex.videozone.zbean.bangumi.BangumiCommInfo;
import com.dallevex.videozone.zbean.home.follows.HomeFollowBgiInfo;

import java.util.List;

public class BangumiItemDelegate implements ItemViewDelegate<BangumiCommInfo> {

    /**
     * Holds the tab type passed in by the adapter and is compared against
     * BangumiListFragment.TAB_FINISHED.
     */
    private int displayMode;

    public BangumiItemDelegate(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mine_bangumi;
    }

    @Override
    public boolean isForViewType(BangumiCommInfo bangumiCommInfo, int position) {
        // Only rows marked TYPE_ITEM use this layout; the time header row carries TYPE_TIME and is
        // bound by BangumiTimeDelegate.
        return bangumiCommInfo.getLocalType() == BangumiListAdapter.TYPE_ITEM;
    }

    @Override
    public void convert(ViewHolder holder, BangumiCommInfo bangumiCommInfo, int position) {
        ImageView bgiImg = (ImageView) holder.getView(R.id.item_bangumi_img);
        TextView nameTv = (TextView) holder.getView(R.id.item_name_tv);
        TextView updateTv = (TextView) holder.getView(R.id.item_update_tv);
        TextView timeTv = (TextView) holder.getView(R.id.item_time_tv);

        if(bangumiCommInfo != null) {
            ImageLoader.with(bgiImg).load(bangumiCommInfo.getCover(), R.drawable.ic_default_small);
            // An empty title falls back to the origin name.
            if(TextUtils.isEmpty(bangumiCommInfo.getTitle())) {
                nameTv.setText(bangumiCommInfo.getOriginName());
            } else {
                nameTv.setText(bangumiCommInfo.getTitle());
            }

            // Rows on the finished tab hide the time line, and every other mode shows it.
            if (displayMode == BangumiListFragment.TAB_FINISHED) {
                timeTv.setVisibility(View.GONE);
            } else {
                timeTv.setVisibility(View.VISIBLE);
            }
            // The status text is chosen in this order: finished with a known total (a total of 12
            // fills bangumi_total with 12), finished without a total, airing with the newest
            // episode index, and not yet started.
            if(bangumiCommInfo.getIsFinish() == 1) {
                if(bangumiCommInfo.getTotalCount() > 0) {
                    updateTv.setText(BaseApp.appContext.getString(R.string.bangumi_total, bangumiCommInfo.getTotalCount()));
                } else {
                    updateTv.setText(BaseApp.appContext.getString(R.string.bangumi_finish));
                }
            } else {
                if(bangumiCommInfo.getIsStarted() == 1) {
                    updateTv.setText(BaseApp.appContext.getString(R.string.bangumi_update_now, bangumiCommInfo.getNewestEpIndex()));
                } else {
                    updateTv.setText(BaseApp.appContext.getString(R.string.reserve_bangumi));
                }
            }
            // Rows whose publish time has already passed were flagged updated by the fragment and
            // get color_a7; future rows get color_ff8888. Rows on the finished tab are never
            // flagged there, but their time line is hidden anyway.
            if (bangumiCommInfo.isUpdated()) {
                timeTv.setTextColor(ContextCompat.getColor(BaseApp.appContext, R.color.color_a7));
            } else {
                timeTv.setTextColor(ContextCompat.getColor(BaseApp.appContext, R.color.color_ff8888));
            }
            // A new listener is made on each bind so that a recycled view opens the row it now
            // shows.
            holder.itemView.setOnClickListener(new BangumiClickListener(this, holder, bangumiCommInfo));

            // The time text comes from FollowBgiDelegate, which takes the home-follow model, so
            // the row is copied into that model first.
            FollowBgiDelegate.updateTimeDetail(timeTv, toHomeFollowInfo(bangumiCommInfo));

        }

    }

    /**
     * Partial rebinds with payloads do nothing; only full binds update the row.
     */
    @Override
    public void convert(ViewHolder holder, BangumiCommInfo bangumiCommInfo, int position, List<Object> payLoads) {

    }


    /**
     * Copies into a new HomeFollowBgiInfo the fields the follow timeline code reads. A null input
     * yields an empty object instead of null.
     */
    private static HomeFollowBgiInfo toHomeFollowInfo(BangumiCommInfo bangumiCommInfo) {
        HomeFollowBgiInfo bgiInfo = new HomeFollowBgiInfo();
        if(bangumiCommInfo != null) {
            bgiInfo.setCover(bangumiCommInfo.getCover());
            bgiInfo.setSquareCover(bangumiCommInfo.getSquareCover());
            bgiInfo.setIsFinish(bangumiCommInfo.getIsFinish());
            bgiInfo.setIsStarted(bangumiCommInfo.getIsStarted());
            bgiInfo.setNewestEpId(bangumiCommInfo.getNewestEpId());
            bgiInfo.setNewestEpIndex(bangumiCommInfo.getNewestEpIndex());
            bgiInfo.setOrder(bangumiCommInfo.getOrder());
            bgiInfo.setPubTime(bangumiCommInfo.getPubTime());
            bgiInfo.setTitle(bangumiCommInfo.getTitle());
            bgiInfo.setOriginName(bangumiCommInfo.getOriginName());
            bgiInfo.setTotalCount(bangumiCommInfo.getTotalCount());

            bgiInfo.setSeasonId(bangumiCommInfo.getSeasonId());
            bgiInfo.setStatus(bangumiCommInfo.getStatus());
            bgiInfo.setOty(bangumiCommInfo.getOty());

        }
        return bgiInfo;
    }

}
