/*
 * Click handler that wipes the stored search history through the presenter, then hides the search
 * overlay on the fragment.
 */
package com.dallevex.videozone.module.search;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    ClearHistoryClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getPresenter().clearHistory();
        fragment.hideSearchOverlay();
    }
}
