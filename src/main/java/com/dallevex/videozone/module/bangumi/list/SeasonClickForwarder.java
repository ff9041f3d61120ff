/*
 * Reports a row tap as a channel-enter event for the fragment's chnlId. ItemClickListener calls it
 * before opening the season page.
 */
package com.dallevex.videozone.module.bangumi.list;

import com.dallevex.videozone.module.bangumi2.BangumiCommAdapter;
import com.dallevex.videozone.module.mbangumi.report.MBangumiReporter;

class SeasonClickForwarder implements BangumiCommAdapter.OnSeasonClickListener {
    final BangumiListFragment fragment;

    SeasonClickForwarder(BangumiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSeasonClick(long seasonId) {
        MBangumiReporter.reportAniChannelEnter(fragment.chnlId, seasonId);
    }
}
