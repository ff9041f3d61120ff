/*
 * Routes taps on the bangumi page's back button to the hosting activity's back handling.
 */
package com.dallevex.videozone.module.bangumi;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final BangumiHostFragment host;

    BackClickListener(BangumiHostFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host._mActivity.onBackPressed();
    }
}
