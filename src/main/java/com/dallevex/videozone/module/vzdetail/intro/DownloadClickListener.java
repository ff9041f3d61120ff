/*
 * Routes download clicks from the intro header to the enclosing VzDetailFragment; without a parent
 * fragment the click does nothing.
 */
package com.dallevex.videozone.module.vzdetail.intro;

import android.view.View;

import com.dallevex.videozone.module.vzdetail.VzDetailFragment;

class DownloadClickListener implements View.OnClickListener {

    final IntroFragment fragment;

    DownloadClickListener(IntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The cast requires that the parent, when present, is a VzDetailFragment.
        VzDetailFragment parentFragment = (VzDetailFragment) fragment.getParentFragment();
        if (parentFragment != null) {
            parentFragment.downloadVideo();
        }
    }
}
