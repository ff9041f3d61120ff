/*
 * Click handler made for each bound list row. It holds that row's danmaku and holder, and on a tap
 * passes the danmaku and the row's item view, used as the menu anchor, to the adapter's click
 * listener if one is set.
 */
package com.dallevex.videozone.ui.danmaku;

import android.view.View;

import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

class DanmakuItemClickListener implements View.OnClickListener {
    final DanmakuListAdapter adapter;
    final BaseDanmaku danmaku;
    final ViewHolder holder;
    
    DanmakuItemClickListener(DanmakuListAdapter adapter, BaseDanmaku danmaku, ViewHolder holder) {
        this.adapter = adapter;
        this.danmaku = danmaku;
        this.holder = holder;
    }
    
    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onDanmakuClick(danmaku, holder.itemView);
        }
    }
}
