/*
 * Handles clicks on the top widget's share button: logs the click, then hides the whole widget
 * unless a listener exists and its onShareClick returns true to claim it.
 */
package com.dallevex.keke.mediaplayer.widget.top;

import android.view.View;

import com.dallevex.keke.common.log.Logger;

class TopShareClickListener implements View.OnClickListener{
    final TopWidgetView widget;

    TopShareClickListener(TopWidgetView widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        Logger.info("TopCover", "imgPlayerTopShare");
        if (widget.listener == null || !widget.listener.onShareClick(v))
            widget.setVisibility(View.GONE);
    }
}
