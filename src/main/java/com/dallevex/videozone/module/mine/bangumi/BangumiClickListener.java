/*
 * Opens the bangumi page for one list row when the row is tapped, passing the row's season id and
 * oty value. The context of the row's item view is cast to Activity, so the list must be shown
 * inside an Activity context.
 */
package com.dallevex.videozone.module.mine.bangumi;

import android.app.Activity;
import android.view.View;

import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.util.ActivityUtil;
import com.dallevex.videozone.zbean.bangumi.BangumiCommInfo;

class BangumiClickListener implements View.OnClickListener {
    private final BangumiItemDelegate owner;
    private final ViewHolder holder;
    private final BangumiCommInfo info;

    BangumiClickListener(BangumiItemDelegate owner, ViewHolder holder, BangumiCommInfo bangumiCommInfo) {
        this.owner = owner;
        this.holder = holder;
        this.info = bangumiCommInfo;
    }

    @Override
    public void onClick(View view) {
        ActivityUtil.openBangumi((Activity) holder.itemView.getContext(), info.getSeasonId(), info.getOty());
    }
}
