/*
 * Delegate that renders the single add cell the follow adapter appends after the followed entries.
 * It supplies its layout, claims items whose add flag is set, and binds no data.
 */
package com.dallevex.videozone.module.home.adapter.follow.delegate;

import android.content.Context;

import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.home.adapter.follow.pojo.HomeFollowItem;

import java.util.List;

public class AddItemDelegate implements ItemViewDelegate<HomeFollowItem> {

    private Context context;

    public AddItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_follow_bgi_add_item;
    }

    @Override
    public boolean isForViewType(HomeFollowItem item, int position) {
        // A null item is not claimed.
        return item != null ? item.isItemAdd() : false;
    }

    /**
     * Nothing to bind: the cell shows its layout unchanged, and the payload variant below does the
     * same.
     */
    @Override
    public void convert(ViewHolder holder, HomeFollowItem homeFollowItem, int position) {

    }

    @Override
    public void convert(ViewHolder holder, HomeFollowItem homeFollowItem, int position, List<Object> payloads) {

    }
}
