/*
 * Provides the "more" row for StaffAdapter. It claims items with local type 1 and inflates
 * item_bangumi_staff_more without binding any data, so the row's look comes entirely from its
 * layout.
 */
package com.dallevex.videozone.module.bangumi.adapter;

import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.zbean.bangumi.BangumiStaff;

import java.util.List;

public class StaffMoreItemDelegate implements ItemViewDelegate<BangumiStaff> {

    @Override
    public int getLayoutId() {
        return R.layout.item_bangumi_staff_more;
    }

    @Override
    public boolean isForViewType(BangumiStaff model, int position) {
        return model.getLocalType() == 1;
    }

    /**
     * Nothing is read from the item, so a type-1 entry needs no other fields filled in.
     */
    @Override
    public void convert(ViewHolder holder, BangumiStaff model, int position) {
    }

    @Override
    public void convert(ViewHolder holder, BangumiStaff bangumiBlock, int position, List<Object> payloads) {

    }

}
