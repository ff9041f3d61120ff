package com.dallevex.videozone.module.home.widget;

import android.view.View;

/**
 * Forwards a tap on the search bar to its SearchClickListener.
 */
class SearchBarClickListener implements View.OnClickListener {

    final MainSearchBar bar;

    SearchBarClickListener(MainSearchBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        bar.onBarClicked();
    }
}
