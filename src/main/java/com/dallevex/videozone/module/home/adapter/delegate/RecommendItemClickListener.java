/*
 * Handles taps in one channel's nested recommend list. The tapped position is resolved against the
 * adapter captured at bind time, and the resulting info goes to
 * HomeRecommendDelegate.openRecommend, which ignores null. Long clicks return false and are not
 * consumed.
 */
package com.dallevex.videozone.module.home.adapter.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.common.ui.recyclerview.listener.OnItemClickListener;
import com.dallevex.videozone.module.home.adapter.recommend.RecommendAdapter;
import com.dallevex.videozone.zbean.home.recommend.HomeRecommendBgiInfo;

class RecommendItemClickListener implements OnItemClickListener {

    final HomeRecommendDelegate delegate;
    final RecommendAdapter adapter;

    RecommendItemClickListener(HomeRecommendDelegate delegate, RecommendAdapter adapter) {
        this.delegate = delegate;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        HomeRecommendBgiInfo info = adapter.getRecommendItem(position);
        delegate.openRecommend(info);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
