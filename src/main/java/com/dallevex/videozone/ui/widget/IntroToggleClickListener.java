/*
 * Tapping the control icon toggles the description and then the title between expanded and
 * collapsed.
 */
package com.dallevex.videozone.ui.widget;

import android.view.View;

class IntroToggleClickListener implements View.OnClickListener {
    final VzIntroHead head;

    IntroToggleClickListener(VzIntroHead head) {
        this.head = head;
    }

    @Override
    public void onClick(View v) {
        head.expandText.toggle();
        head.titleText.toggle();
    }
}
