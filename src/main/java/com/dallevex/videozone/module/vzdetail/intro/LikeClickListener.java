/*
 * Forwards clicks on the intro header's like control to IntroFragment.onLikeClick, which chooses
 * between digg and undigg.
 */
package com.dallevex.videozone.module.vzdetail.intro;

import android.view.View;

class LikeClickListener implements View.OnClickListener {

    final IntroFragment fragment;

    LikeClickListener(IntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onLikeClick();
    }
}
