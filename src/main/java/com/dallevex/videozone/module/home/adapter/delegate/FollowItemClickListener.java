/*
 * Forwards taps on the nested follow list to HomeFollowDelegate.onItemClick with the tapped
 * adapter position. Long clicks return false, so they are not consumed.
 */
package com.dallevex.videozone.module.home.adapter.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.common.ui.recyclerview.listener.OnItemClickListener;

class FollowItemClickListener implements OnItemClickListener {

    final HomeFollowDelegate adapter;

    FollowItemClickListener(HomeFollowDelegate adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        adapter.onItemClick(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
