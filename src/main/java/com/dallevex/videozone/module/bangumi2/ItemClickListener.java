/*
 * Handles a tap on a whole row: it notifies the season-click listener if one is set, then opens
 * the season page with the season id and oty.
 */
package com.dallevex.videozone.module.bangumi2;

import android.app.Activity;
import android.view.View;

import com.dallevex.videozone.util.ActivityUtil;
import com.dallevex.videozone.zbean.bangumi.BangumiCommInfo;

class ItemClickListener implements View.OnClickListener {
    final BangumiCommAdapter adapter;
    final BangumiCommInfo bangumiInfo;

    ItemClickListener(BangumiCommAdapter adapter, BangumiCommInfo bangumiInfo) {
        this.adapter = adapter;
        this.bangumiInfo = bangumiInfo;
    }

    @Override
    public void onClick(View v) {
        if (adapter.seasonClickListener != null) {
            adapter.seasonClickListener.onSeasonClick(bangumiInfo.getSeasonId());
        }
        // The page opens whether or not a listener is set. adapter.context must be an Activity.
        ActivityUtil.openBangumi((Activity) adapter.context, bangumiInfo.getSeasonId(), bangumiInfo.getOty());
    }
}
