/*
 * Task that SearchFragment.performSearch posts 600 ms after submitting a query; it calls
 * dismissSuggestions, which refreshes the history adapter through SearchViewAnimHelper.
 */
package com.dallevex.videozone.module.search;

///only for [SearchFragment]
class ReloadRunnable implements Runnable {

    final SearchFragment fragment;

    ReloadRunnable(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dismissSuggestions();
    }
}
