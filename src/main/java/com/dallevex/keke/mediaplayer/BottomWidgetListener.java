/*
 * Bottom-control callbacks bound to one controller: a play click asks the controller to sync the
 * bottom landscape state and returns false, and onScreenToggle does nothing.
 */
package com.dallevex.keke.mediaplayer;

import android.view.View;

import com.dallevex.keke.mediaplayer.widget.bottom.BottomControlListener;

class BottomWidgetListener implements BottomControlListener {
  final CMediaPlayerController controller;

  BottomWidgetListener(CMediaPlayerController controller) {
    this.controller = controller;
  }

  @Override
  public boolean onPlayClick(View v) {
    controller.syncBottomLandscapeState();
    return false;
  }

  @Override
  public void onScreenToggle() {
  }
}
