/*
 * Renders the error row in the shared exception layout and wires its refresh_tv control to a retry
 * that reaches the adapter's listener.
 */
package com.dallevex.videozone.module.bangumi.around.adapter;

import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.zbean.bangumi.BangumiRelateVideo;

import java.util.List;

class RetryDelegate implements ItemViewDelegate<BangumiRelateVideo> {

    final BangumiAroundAdapter adapter;

    RetryDelegate(BangumiAroundAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.comm_exception;
    }

    @Override
    public boolean isForViewType(BangumiRelateVideo item, int position) {
        // Chosen by the adapter's showError flag only, which showErrorState sets and every other
        // state method clears.
        return adapter.showError;
    }

    @Override
    public void convert(ViewHolder holder, BangumiRelateVideo item, int position) {
        holder.setOnClickListener(R.id.refresh_tv, new RetryClickListener(this));
    }

    @Override
    public void convert(ViewHolder holder, BangumiRelateVideo s, int position, List<Object> payloads) {

    }
}
