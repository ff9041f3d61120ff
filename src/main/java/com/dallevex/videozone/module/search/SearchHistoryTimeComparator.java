/*
 * Orders search history entries newest first before they are saved.
 */
package com.dallevex.videozone.module.search;

import com.dallevex.videozone.zbean.search.SearchHistoryBean;

import java.util.Comparator;

class SearchHistoryTimeComparator implements Comparator {
    final SearchPresenter presenter;

    SearchHistoryTimeComparator(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int compare(Object a, Object b) {
        return compareByTime((SearchHistoryBean) a, (SearchHistoryBean) b);
    }

    public int compareByTime(SearchHistoryBean lhs, SearchHistoryBean rhs) {

        long intLhs = lhs.getSearchTime();
        long intRhs = rhs.getSearchTime();
        // Sorts in descending time order: for times 200 and 100 it returns -1, so the 200 entry
        // comes first; equal times return 0.
        return intLhs == intRhs ? 0 : intLhs > intRhs ? -1 : 1;
    }
}
