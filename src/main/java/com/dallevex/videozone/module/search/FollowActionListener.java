/*
 * Forwards follow-button presses from the season list to the presenter's follow request, gated by
 * the result of LoginHelper.ensureLoggedIn.
 */
package com.dallevex.videozone.module.search;

import android.app.Activity;

import com.dallevex.videozone.module.login.LoginHelper;

class FollowActionListener implements com.dallevex.videozone.module.bangumi2.FollowActionListener {
    FollowActionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    final SearchFragment fragment;
    @Override
    public void onFollowAction(int position, long programa, int fromType, int status, String action) {
        // The request is sent only when ensureLoggedIn returns false; status goes into
        // toggleFollow's last parameter, with action placed before it.
        if (!LoginHelper.ensureLoggedIn((Activity) fragment.getSafeActivity())) {
            fragment.getPresenter().toggleFollow(position, programa, fromType, action, status);
        }
    }
}
