/*
 * Handles taps and deletions in the search history list for SearchFragment. A tap resets paging,
 * clears old results, lets the presenter accept the tapped query, hides the keyboard, and writes
 * the query into the search box. A delete forwards the query to the presenter.
 */
package com.dallevex.videozone.module.search;

///only for [SearchFragment]
class SearchHistoryListener implements SearchHistoryAdapter.HistoryItemListener {

    final SearchFragment fragment;

    SearchHistoryListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(String query) {
        ((SearchPresenter) fragment.getPresenter()).resetPage();
        fragment.clearBangumiResults();
        ((SearchPresenter) fragment.getPresenter()).onQueryAccepted(query);
        fragment.hideSoftInput();
        // With submit false, setQuery only fills the box and does not fire the query listener's
        // submit callback, so the search is not started a second time.
        fragment.searchView.setQuery(query, false);
    }

    @Override
    public void onItemDelete(String query) {
        ((SearchPresenter) fragment.getPresenter()).removeHistoryItem(query);
    }
}
