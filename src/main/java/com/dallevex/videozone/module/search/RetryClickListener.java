package com.dallevex.videozone.module.search;

import android.view.View;

/**
 * Handler of the cancel button next to the search box: it closes the search page.
 */
class RetryClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    RetryClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closePage();
    }
}
