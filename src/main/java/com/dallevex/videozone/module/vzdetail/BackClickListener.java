/*
 * Click handler that passes a tap on to the host activity's back-press handling through the
 * fragment's _mActivity.
 */
package com.dallevex.videozone.module.vzdetail;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final VzDetailFragment fragment;

    BackClickListener(VzDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment._mActivity.onBackPressed();
    }
}
