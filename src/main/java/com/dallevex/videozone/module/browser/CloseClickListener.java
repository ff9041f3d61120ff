/*
 * Click handler for the header close button that finishes the activity at once, skipping any
 * remaining page history.
 */
package com.dallevex.videozone.module.browser;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    CloseClickListener(final BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
