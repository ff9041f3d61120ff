/*
 * Opens a report popup as a drop-down under the tapped more button, offering the report-only
 * option set. Choosing any item reports the fragment's user through ReportSelectListener.
 */
package com.dallevex.videozone.module.user;

import android.view.View;

import com.dallevex.videozone.ui.reportpopup.ReportMenuOptions;
import com.dallevex.videozone.ui.reportpopup.ReportMorePopup;

class MoreClickListener implements View.OnClickListener {

    final UserDetailFragment fragment;

    MoreClickListener(UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The popup is skipped when the fragment has no host activity, since it is built from one.
        if (fragment.getHostActivity() != null) {
            ReportMorePopup popup =
                    new ReportMorePopup(fragment.getHostActivity(), ReportMenuOptions.reportOnlyAlt(),
                            new ReportSelectListener(this));
            popup.showDropDownWithOffset(v);
        }

    }

}
