/*
 * Timer task that, on each run, posts a PositionUpdateRunnable through ThreadUtils instead of
 * touching the view on the Timer thread directly. The view is held weakly, so a scheduled timer
 * does not keep it alive, and after collection each run posts nothing.
 */
package com.dallevex.keke.mediaplayer;

import com.dallevex.keke.common.utils.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

public class PositionUpdateTask extends TimerTask {
  private WeakReference<CMediaPlayerView> viewRef;

  public PositionUpdateTask(CMediaPlayerView view) {
    this.viewRef = new WeakReference<>(view);
  }

  @Override
  public void run() {
    if (this.viewRef != null) {
      CMediaPlayerView view = this.viewRef.get();
      if (view != null) {
        ThreadUtils.post(new PositionUpdateRunnable(this, view));
      }
    }

  }
}
