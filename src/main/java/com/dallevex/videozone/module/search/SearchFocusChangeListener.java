/*
 * Reacts to focus changes on the fragment's search box: gaining focus starts the search animation,
 * and losing focus does nothing.
 */
package com.dallevex.videozone.module.search;

import android.util.Log;
import android.view.View;

import com.dallevex.keke.common.app.base.AppStorage;

class SearchFocusChangeListener implements View.OnFocusChangeListener {
    SearchFocusChangeListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    final SearchFragment fragment;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        final CharSequence query = fragment.searchView.getQuery();
        // The current query is read earlier but only logged when AppStorage reports debug mode.
        if (AppStorage.isDebug()) {
            Log.i("SearchFragment", "onFocusChange: hasFocus = " + hasFocus + " -- query = " + query);
        }
        if (hasFocus) {
            fragment.startSearchAnimation();
        }
    }
}
