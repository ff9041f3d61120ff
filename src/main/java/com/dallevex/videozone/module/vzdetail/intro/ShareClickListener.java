/*
 * Routes share clicks from the intro header to the parent VzDetailFragment by calling its
 * showReportDialog with 2; without a parent the click does nothing.
 */
package com.dallevex.videozone.module.vzdetail.intro;

import android.view.View;

import com.dallevex.videozone.module.vzdetail.VzDetailFragment;

class ShareClickListener implements View.OnClickListener {

    final IntroFragment fragment;

    ShareClickListener(IntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        VzDetailFragment parentFragment = (VzDetailFragment) fragment.getParentFragment();
        if (parentFragment != null) {
            parentFragment.showReportDialog(2);
        }
    }
}
