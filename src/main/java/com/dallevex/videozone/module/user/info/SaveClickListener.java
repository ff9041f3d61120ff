/*
 * Forwards a click to NickNameFragment.onSaveClick; the fragment sets this listener on the
 * toolbar's right text as its save action.
 */
package com.dallevex.videozone.module.user.info;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final NickNameFragment fragment;

    SaveClickListener(NickNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSaveClick();
    }
}
