/*
 * Click handler for the back button that runs the activity's back logic, so a tap steps back
 * through page history before closing.
 */
package com.dallevex.videozone.module.browser;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    BackClickListener(final BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressedSupport();
    }
}
