/*
 * Renders the status row for an empty result in the shared exception layout, with the no-data
 * image and text and the retry control hidden.
 */
package com.dallevex.videozone.module.bangumi.around.adapter;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.zbean.bangumi.BangumiRelateVideo;

import java.util.List;

class EmptyDelegate implements ItemViewDelegate<BangumiRelateVideo> {

    final BangumiAroundAdapter adapter;

    EmptyDelegate(BangumiAroundAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.comm_exception;
    }

    @Override
    public boolean isForViewType(BangumiRelateVideo item, int position) {
        return adapter.showEmpty;
    }

    @Override
    public void convert(ViewHolder holder, BangumiRelateVideo item, int position) {
        holder.setImageResource(R.id.exception_img, R.drawable.ic_no_data);
        holder.setVisible(R.id.refresh_tv, false);
        holder.setText(R.id.exception_tv, BaseApp.appContext.getString(R.string.no_data));
    }

    /**
     * Payload updates change nothing here.
     */
    @Override
    public void convert(ViewHolder holder, BangumiRelateVideo s, int position, List<Object> payloads) {

    }
}
