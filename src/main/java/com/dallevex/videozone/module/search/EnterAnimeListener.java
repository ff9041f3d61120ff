/*
 * Reports an analytics event with the season id and the keyword when a season is opened from
 * search results.
 */
package com.dallevex.videozone.module.search;

import android.text.TextUtils;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;
import com.dallevex.videozone.module.bangumi2.BangumiCommAdapter;

class EnterAnimeListener implements BangumiCommAdapter.OnSeasonClickListener {
    EnterAnimeListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    final SearchFragment fragment;
    @Override
    public void onSeasonClick(long seasonId) {
        // currentQuery is set only after a search response succeeds, so seasons opened before any
        // successful search are not reported.
        if (!TextUtils.isEmpty(fragment.getPresenter().getCurrentQuery())) {
            AnalyticsReporter.getInstance(BaseApp.appContext).report("search_enterani",
                    StatFactory.albumKeyword(seasonId, fragment.getPresenter().getCurrentQuery()));
        }
    }
}
