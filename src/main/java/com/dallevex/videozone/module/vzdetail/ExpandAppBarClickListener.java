/*
 * Expands the app bar without animation, then restarts playback 500 ms later through
 * ScrollToPlayerRunnable.
 */
package com.dallevex.videozone.module.vzdetail;

import android.view.View;

class ExpandAppBarClickListener implements View.OnClickListener {

    final VzDetailFragment fragment;

    ExpandAppBarClickListener(VzDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.appBarLayout.setExpanded(true, false);
        // The runnable reaches the fragment through this listener instead of holding it directly.
        fragment.appBarLayout.postDelayed(new ScrollToPlayerRunnable(ExpandAppBarClickListener.this), 500);
    }
}
