/*
 * Receives one page of search results for a keyword and hands it to the presenter, recording the
 * keyword as currentQuery and reporting a success event. The replace flag chooses between
 * replacing and appending results; both callbacks do nothing when the view is detached.
 */
package com.dallevex.videozone.module.search;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;
import com.dallevex.videozone.zbean.bangumi.BangumiTagList;

class SearchResultSubscriber extends BaseSubscriber<BangumiTagList> {
    final SearchPresenter presenter;
    final String keyword;
    final boolean replace;

    SearchResultSubscriber(SearchPresenter presenter, String keyword, boolean replace) {
        this.presenter = presenter;
        this.keyword = keyword;
        this.replace = replace;
    }

    @Override
    protected void onFailure(BaseException e) {
        if (presenter.view != null) {
            // This is checked before anything is shown: a failure always shows a short message but
            // shows the full error state only when no results are on screen, so a failed next page
            // keeps the existing list.
            boolean hasResult = presenter.view.hasSearchResults();
            presenter.view.showMessage(e.getMessage());
            if (!hasResult) {
                presenter.view.showSearchError(e.getMessage());
            }
            presenter.view.showLoadingFooter();
        }
    }

    @Override
    protected void onSuccess(BangumiTagList bangumiTagList) {
        if (presenter.view != null) {
            // Set before the analytics report below, which sends this keyword.
            presenter.currentQuery = keyword;
            presenter.onSearchResult(bangumiTagList, replace);
            AnalyticsReporter.getInstance(BaseApp.appContext).report("search_searchsuccess",
                    StatFactory.keywordParams(presenter.currentQuery));
        }
    }
}
