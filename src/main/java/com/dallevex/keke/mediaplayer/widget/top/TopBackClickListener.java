/*
 * Handles clicks on the top widget's back button: logs the click, then hides the whole widget
 * unless a listener exists and its onBackClick returns true to claim it.
 */
package com.dallevex.keke.mediaplayer.widget.top;

import android.view.View;

import com.dallevex.keke.common.log.Logger;

class TopBackClickListener implements View.OnClickListener {
    final TopWidgetView widget;

    TopBackClickListener(TopWidgetView widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        Logger.info("TopCover", "imgPlayerTopBack");
        if (widget.listener == null || !widget.listener.onBackClick(v))
            widget.setVisibility(View.GONE);
    }
}
