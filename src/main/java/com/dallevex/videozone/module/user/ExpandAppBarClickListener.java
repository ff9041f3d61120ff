/*
 * Click handler for the collapsed toolbar title. It fully expands the fragment's app bar at once,
 * since the second argument turns animation off.
 */
package com.dallevex.videozone.module.user;

import android.view.View;

class ExpandAppBarClickListener implements View.OnClickListener {

    final UserDetailFragment fragment;

    ExpandAppBarClickListener(UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.appBarLayout.setExpanded(true, false);
    }
}
