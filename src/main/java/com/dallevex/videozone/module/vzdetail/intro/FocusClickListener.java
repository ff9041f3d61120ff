/*
 * Forwards clicks on the intro header's follow control to IntroFragment.onFocusClick, which
 * chooses between follow and unfollow.
 */
package com.dallevex.videozone.module.vzdetail.intro;

import android.view.View;

class FocusClickListener implements View.OnClickListener {

    final IntroFragment fragment;

    FocusClickListener(IntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onFocusClick();
    }
}
