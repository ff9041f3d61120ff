/*
 * Opens the search screen through ActivityUtil.openSearch with the fragment's host activity when
 * the home search bar is tapped; taps while getActivity returns null are ignored.
 */
package com.dallevex.videozone.module.home;

import android.support.v4.app.FragmentActivity;

import com.dallevex.videozone.module.home.widget.MainSearchBar;
import com.dallevex.videozone.util.ActivityUtil;

class SearchBarListener implements MainSearchBar.SearchClickListener {

    final HomeFragment fragment;

    SearchBarListener(HomeFragment fragment) {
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
