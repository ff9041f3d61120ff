/*
 * Forwards clicks on the intro header's collect control to IntroFragment.onCollectClick, which
 * chooses between repin and unrepin.
 */
package com.dallevex.videozone.module.vzdetail.intro;

import android.view.View;

class CollectClickListener implements View.OnClickListener {

    final IntroFragment fragment;

    CollectClickListener(IntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onCollectClick();
    }
}
