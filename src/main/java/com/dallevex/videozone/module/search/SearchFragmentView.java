/*
 * Callbacks that SearchFragment implements and passes to SearchPresenter, letting the presenter
 * replace or append results, set or clear history, show empty, error and footer states, update
 * follow flags, toggle the recommended list, and control the history overlay and search focus.
 */
package com.dallevex.videozone.module.search;

import com.dallevex.videozone.zbean.bangumi.BangumiCommInfo;
import com.dallevex.videozone.zbean.search.SearchHistoryBean;

import java.util.List;

public interface SearchFragmentView {
    void dismissSuggestions();
    void showEmptyLayout();
    boolean hasSearchResults();
    void showLoadingFooter();
    void clearSearchHistory();
    void setSearchHistory(List<SearchHistoryBean> history);
    void setFollowState(int position, boolean isFollow);
    void showSearchError(String errorMessage);
    void hideSearchOverlay();
    void showSearchResults(List<BangumiCommInfo> results);
    void clearSearchFocus();
    void appendSearchResults(List<BangumiCommInfo> results);
    void showMessage(String message);
    void showLoadingEnd();
    void hideEmptyLayout();
    void showRecommendedBangumi();
    void hideRecommendedBangumi();
}
