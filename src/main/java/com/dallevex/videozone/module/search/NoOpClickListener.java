/*
 * Click handler that consumes clicks without acting on them; the stored fragment is not used.
 */
package com.dallevex.videozone.module.search;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    NoOpClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {}
}
