/*
 * Handles text events from the fragment's search box: a submitted non-empty query starts a search,
 * and a text change either drives the search animation or closes the overlay.
 */
package com.dallevex.videozone.module.search;

import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;

import com.dallevex.keke.common.app.base.AppStorage;

class SearchQueryTextListener implements SearchView.OnQueryTextListener {
    SearchQueryTextListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    final SearchFragment fragment;
    @Override
    public boolean onQueryTextSubmit(String query) {

        boolean acceptPerfomed = false;

        if (!TextUtils.isEmpty(query)) {
            acceptPerfomed = true;
            fragment.performSearch(query);
        }

        // Returning true tells SearchView the submit was handled; for empty text, false leaves
        // SearchView's default behavior in place.
        return acceptPerfomed;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (AppStorage.isDebug()) {
            Log.i("SearchFragment", "onQueryTextChange: newText = " + newText +
                    " searchView.hasFocus() = " + fragment.searchView.hasFocus());
        }

        boolean handled = false;

        if (TextUtils.isEmpty(newText) && !fragment.searchView.hasFocus()) {
            // 输入框没有焦点时清空了搜索框
            fragment.hideSearchOverlay();
            fragment.clearQueryFocus();
            handled = true;

        } else {
            // Every other change, including ordinary typing, calls startSearchAnimation.
            fragment.startSearchAnimation();
        }
        return handled;
    }
}
