/*
 * Click handler bound to a SignatureFragment; every tap runs that fragment's onSaveClick.
 */
package com.dallevex.videozone.module.user.info;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final SignatureFragment fragment;

    ReloadClickListener(final SignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onSaveClick();
    }

}
