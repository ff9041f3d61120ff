/*
 * Shows a staff list that mixes two row kinds: staff cards and a "more" card. Each delegate claims
 * items by their local type.
 */
package com.dallevex.videozone.module.bangumi.adapter;

import android.content.Context;

import com.dallevex.keke.common.ui.recyclerview.MultiItemTypeAdapter;
import com.dallevex.videozone.zbean.bangumi.BangumiStaff;

import java.util.List;

/**
 * 制作人员
 */

public class StaffAdapter extends MultiItemTypeAdapter<BangumiStaff> {

    public StaffAdapter(Context context, List<BangumiStaff> datas) {
        super(context, datas);
        // The keys 0 and 1 are the view types, and each delegate's isForViewType decides which
        // items go to it.
        putItemViewDelegate(0, new StaffItemDelegate());
        putItemViewDelegate(1, new StaffMoreItemDelegate());
    }

}
