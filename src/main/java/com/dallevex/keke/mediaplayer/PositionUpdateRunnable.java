/*
 * Runnable that PositionUpdateTask posts through ThreadUtils; running it calls updateProgress on
 * the player view captured at construction.
 */
package com.dallevex.keke.mediaplayer;

class PositionUpdateRunnable implements Runnable {
  final PositionUpdateTask task;
  final CMediaPlayerView view;

  PositionUpdateRunnable(PositionUpdateTask task, CMediaPlayerView view) {
    this.task = task;
    this.view = view;
  }

  @Override
  public void run() {
    view.updateProgress();
  }
}
