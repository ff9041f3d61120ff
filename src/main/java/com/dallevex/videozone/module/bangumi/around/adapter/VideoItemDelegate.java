/*
 * Renders a real video row in item_bangumi_video by handing binding to the adapter's
 * bindVideoItem.
 */
package com.dallevex.videozone.module.bangumi.around.adapter;

import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.zbean.bangumi.BangumiRelateVideo;

import java.util.List;

class VideoItemDelegate implements ItemViewDelegate<BangumiRelateVideo> {

    final BangumiAroundAdapter adapter;

    VideoItemDelegate(BangumiAroundAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bangumi_video;
    }

    @Override
    public boolean isForViewType(BangumiRelateVideo item, int position) {
        // Only items with a positive video id count as videos; the status placeholder is picked by
        // the adapter's flags instead.
        return item.getVideoId() > 0;
    }

    @Override
    public void convert(ViewHolder holder, BangumiRelateVideo item, int position) {
        adapter.bindVideoItem(holder, item, position);
    }

    /**
     * Payload-only updates leave the row unchanged.
     */
    @Override
    public void convert(ViewHolder holder, BangumiRelateVideo item, int position, List<Object> payloads) {

    }
}
