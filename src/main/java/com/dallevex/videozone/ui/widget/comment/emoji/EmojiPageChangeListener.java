/*
 * Keeps the page indicator in step with the emoji pager. It remembers the previously selected page
 * and passes the old and new positions to the indicator; scroll progress and scroll state are
 * ignored.
 */
package com.dallevex.videozone.ui.widget.comment.emoji;

import android.support.v4.view.ViewPager;

class EmojiPageChangeListener implements ViewPager.OnPageChangeListener {
    final EmojiPanelView panel;
    int lastPosition;

    EmojiPageChangeListener(EmojiPanelView panel) {
        this.panel = panel;
        // Starts at 0 to match the pager's first page, e.g. a first swipe to page 1 calls
        // changeIndicator(0, 1).
        lastPosition = 0;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        panel.indicator.changeIndicator(lastPosition, position);
        lastPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
