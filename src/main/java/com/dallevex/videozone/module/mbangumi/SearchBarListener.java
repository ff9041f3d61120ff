/*
 * Opens the search screen when the home search bar is tapped. getActivity returns null while the
 * fragment is detached, and then the tap is ignored.
 */
package com.dallevex.videozone.module.mbangumi;

import android.support.v4.app.FragmentActivity;

import com.dallevex.videozone.module.home.widget.MainSearchBar;
import com.dallevex.videozone.util.ActivityUtil;

class SearchBarListener implements MainSearchBar.SearchClickListener {

    final BangumiFragment fragment;

    SearchBarListener(BangumiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchClicked() {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            ActivityUtil.openSearch(activity);
        }
    }
}
