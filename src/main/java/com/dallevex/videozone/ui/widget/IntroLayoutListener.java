/*
 * Runs once after layout to decide whether the intro head's control icon is needed. The icon is
 * shown when either the title or the description is cut off with an ellipsis on its last line, and
 * hidden when neither is. The listener then unregisters itself, so each registration from setData
 * produces a single check.
 */
package com.dallevex.videozone.ui.widget;

import android.os.Build;
import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;

class IntroLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final VzIntroHead head;

    IntroLayoutListener(VzIntroHead head) {
        this.head = head;
    }

    @Override
    public void onGlobalLayout() {
        boolean titleFlag = false;
        Layout titleLayout = head.titleText.getLayout();
        int titleLine;
        // A text not yet laid out (null layout) or with zero lines counts as not truncated.
        if (titleLayout != null && (titleLine = titleLayout.getLineCount()) > 0) {
            // The ellipsis count on the last line is above 0 only when the text was cut off there,
            // e.g. a line limit reached by a longer description.
            if (titleLayout.getEllipsisCount(titleLine - 1) > 0) {
                titleFlag = true;
            }
        }

        boolean expandFlag = false;
        Layout expandLayout = head.expandText.getLayout();
        int expandLine;
        if (expandLayout != null && (expandLine = expandLayout.getLineCount()) > 0) {
            if (expandLayout.getEllipsisCount(expandLine - 1) > 0) {
                expandFlag = true;
            }
        }

        if (!titleFlag && !expandFlag) {
            head.controlIcon.setVisibility(View.GONE);
        } else {
            head.controlIcon.setVisibility(View.VISIBLE);
        }
        // removeOnGlobalLayoutListener exists from API 16 (JELLY_BEAN); older versions only have
        // the deprecated removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            head.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            head.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
