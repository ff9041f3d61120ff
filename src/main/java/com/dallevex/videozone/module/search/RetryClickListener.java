package com.dallevex.videozone.module.search;

import android.view.View;

/**
 * Retry button handler that hands the retry to the fragment.
 */
class RetryClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    RetryClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.retry();
    }
}
