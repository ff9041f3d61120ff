/*
 * Delayed task that restarts the fragment's player, reached through the ExpandAppBarClickListener
 * that posted it.
 */
package com.dallevex.videozone.module.vzdetail;

class ScrollToPlayerRunnable implements Runnable {

    final ExpandAppBarClickListener clickListener;

    ScrollToPlayerRunnable(ExpandAppBarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.fragment.playerView.restart();
    }
}
