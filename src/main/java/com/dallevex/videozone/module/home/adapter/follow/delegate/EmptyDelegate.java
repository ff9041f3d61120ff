/*
 * Delegate for the blank filler cells that pad the follow grid. It supplies the filler layout,
 * claims items flagged as empty, and binds nothing, so every filler looks the same.
 */
package com.dallevex.videozone.module.home.adapter.follow.delegate;

import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.home.adapter.follow.pojo.HomeFollowItem;

import java.util.List;

public class EmptyDelegate implements ItemViewDelegate<HomeFollowItem> {

    @Override
    public int getLayoutId() {
        return R.layout.view_home_follow_empty_layout;
    }

    @Override
    public boolean isForViewType(HomeFollowItem item, int position) {
        // A null item is not claimed.
        return item != null ? item.isItemEmpty() : false;
    }

    @Override
    public void convert(ViewHolder holder, HomeFollowItem homeFollowItem, int position) {

    }

    @Override
    public void convert(ViewHolder holder, HomeFollowItem homeFollowItem, int position, List<Object> payloads) {

    }
}
