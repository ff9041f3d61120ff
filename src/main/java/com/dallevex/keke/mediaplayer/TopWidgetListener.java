/*
 * Routes top-bar clicks: back leaves full screen on the player view and returns false, share hides
 * the controls before opening the share window, and more opens the info window; share and more
 * both return true.
 */
package com.dallevex.keke.mediaplayer;

import android.view.View;

import com.dallevex.keke.mediaplayer.widget.top.TopWidgetView;

// 顶部控件的点击事件处理器
class TopWidgetListener implements TopWidgetView.TopWidgetListener {
  final CMediaPlayerController controller;

  TopWidgetListener(CMediaPlayerController controller) {
    this.controller = controller;
  }

  @Override
  public boolean onBackClick(View view) {
    if (controller.playerView != null) {
      controller.playerView.exitFullscreen();
    }
    return false;
  }

  @Override
  public boolean onShareClick(View view) {
    controller.hideControls();
    controller.showShareWindow();
    return true;
  }

  @Override
  public boolean onMoreClick(View view) {
    controller.showInfoWindow();
    return true;
  }
}
