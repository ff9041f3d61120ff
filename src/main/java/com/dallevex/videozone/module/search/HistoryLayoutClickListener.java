/*
 * Tapping the history panel itself slides it out of view through the helper's hideHistory
 * animation.
 */
package com.dallevex.videozone.module.search;

import android.view.View;

class HistoryLayoutClickListener implements View.OnClickListener {
    final SearchViewAnimHelper helper;

    HistoryLayoutClickListener(SearchViewAnimHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.hideHistory();
    }
}
