/*
 * Reports an entry event with the list's tag and the season id whenever a row in the tag list is
 * clicked, and does nothing else.
 */
package com.dallevex.videozone.module.bangumi.list2;

import com.dallevex.videozone.module.bangumi2.BangumiCommAdapter;
import com.dallevex.videozone.module.mbangumi.report.MBangumiReporter;

class ItemClickListener implements BangumiCommAdapter.OnSeasonClickListener {

    final BangumiListFragment fragment;

    ItemClickListener(BangumiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSeasonClick(long seasonId) {
        MBangumiReporter.reportAniTagEnter(fragment.bangumiType, seasonId);
    }
}
