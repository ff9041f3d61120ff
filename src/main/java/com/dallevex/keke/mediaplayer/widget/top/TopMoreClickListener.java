/*
 * Handles clicks on the top widget's more button: logs the click, then hides the whole widget
 * unless a listener exists and its onMoreClick returns true to claim it.
 */
package com.dallevex.keke.mediaplayer.widget.top;

import android.view.View;

import com.dallevex.keke.common.log.Logger;

class TopMoreClickListener implements View.OnClickListener {
    final TopWidgetView widget;

    TopMoreClickListener(TopWidgetView widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        Logger.info("TopCover", "imgPlayerTopMore");
        if (widget.listener == null || !widget.listener.onMoreClick(v))
            widget.setVisibility(View.GONE);
    }
}
