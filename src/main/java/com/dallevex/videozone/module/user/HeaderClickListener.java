/*
 * Passes taps on the header to the user header view, which acts only when the shown user is the
 * logged-in user.
 */
package com.dallevex.videozone.module.user;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {

    final UserHeaderView header;

    HeaderClickListener(UserHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        header.onHeaderClick();
    }

}
