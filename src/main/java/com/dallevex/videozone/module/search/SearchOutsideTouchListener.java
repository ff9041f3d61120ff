/*
 * Reacts to each finger lift reported by SearchViewLinearLayout: if the search view exists and has
 * focus, it shows the history overlay.
 */
package com.dallevex.videozone.module.search;

///only for [SearchFragment]
class SearchOutsideTouchListener implements SearchViewLinearLayout.OnTouchOutsideListener {

    final SearchFragment fragment;

    SearchOutsideTouchListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouchOutside() {
        if (fragment.searchView != null && fragment.searchView.hasFocus()) {
            fragment.startSearchAnimation();
        }
        // SearchViewLinearLayout ignores this return value, so the touch is always dispatched
        // normally.
        return false;
    }
}
