package com.dallevex.videozone.ui.widget;

import android.view.View;

/**
 * Forwards any click on the content view to the listener's reset (the staff tab), if one is set.
 */
class BangumiContentClickListener implements View.OnClickListener {
    final BangumiContentView contentView;

    BangumiContentClickListener(BangumiContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(View v) {
        if (contentView.listener != null) {
            contentView.listener.reset();
        }
    }
}
