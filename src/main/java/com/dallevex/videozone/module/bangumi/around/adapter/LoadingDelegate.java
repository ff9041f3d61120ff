/*
 * Renders the loading row and starts its frame animation when the row is bound; it matches while
 * the adapter's loading flag is set, whatever the item.
 */
package com.dallevex.videozone.module.bangumi.around.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.zbean.bangumi.BangumiRelateVideo;

import java.util.List;

class LoadingDelegate implements ItemViewDelegate<BangumiRelateVideo> {

    final BangumiAroundAdapter adapter;

    LoadingDelegate(BangumiAroundAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.comm_loading;
    }

    @Override
    public boolean isForViewType(BangumiRelateVideo item, int position) {
        return adapter.loading;
    }

    @Override
    public void convert(ViewHolder holder, BangumiRelateVideo item, int position) {
        ImageView lodingImg = (ImageView) holder.getView(R.id.loading_progress);
        // The cast assumes the loading_progress image holds an AnimationDrawable; the null and
        // isRunning checks skip a missing drawable and avoid restarting one already playing when
        // the row is rebound.
        AnimationDrawable drawable = (AnimationDrawable) lodingImg.getDrawable();
        if (null != drawable && !drawable.isRunning()) {
            drawable.start();
        }
    }

    @Override
    public void convert(ViewHolder holder, BangumiRelateVideo s, int position, List<Object> payloads) {

    }
}
