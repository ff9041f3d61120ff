/*
 * Popup item callback that ignores the chosen item's text. It reports the fragment's user, reached
 * through the parent click listener.
 */
package com.dallevex.videozone.module.user;

import com.dallevex.videozone.ui.reportpopup.ReportMorePopup;

class ReportSelectListener implements ReportMorePopup.OnItemSelectListener {

    final MoreClickListener parent;

    ReportSelectListener(MoreClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(String text) {
        parent.fragment.reportUser();
    }
}
