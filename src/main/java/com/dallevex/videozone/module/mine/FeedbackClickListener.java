/*
 * On each tap, asks the fragment to start a new FeedbackFragment.
 */
package com.dallevex.videozone.module.mine;

import android.view.View;

import com.dallevex.videozone.module.feedback.FeedbackFragment;

class FeedbackClickListener implements View.OnClickListener {
    final MineFragment fragment;

    FeedbackClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startFragment(new FeedbackFragment());
    }
}
