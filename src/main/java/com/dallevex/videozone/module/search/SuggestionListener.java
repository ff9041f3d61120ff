package com.dallevex.videozone.module.search;

import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;

/**
 * A tapped suggestion of the search box is submitted as the query, so it runs the same search as
 * typing it and pressing search. Moving the selection over suggestions keeps the default
 * behaviour.
 */
class SuggestionListener implements SearchView.OnSuggestionListener {

    final SearchFragment fragment;

    SuggestionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        return false;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        CursorAdapter adapter = fragment.searchView.getSuggestionsAdapter();
        if (adapter == null || !(adapter.getItem(position) instanceof Cursor)) {
            return false;
        }
        CharSequence query = adapter.convertToString((Cursor) adapter.getItem(position));
        if (TextUtils.isEmpty(query)) {
            return false;
        }
        // Submitting goes through SearchQueryTextListener, which runs performSearch.
        fragment.searchView.setQuery(query, true);
        return true;
    }
}
