/*
 * Forwards the landscape action from the bottom widget view to the controller, which opens the
 * clarity window and then hides the bottom widgets.
 */
package com.dallevex.keke.mediaplayer;

import com.dallevex.keke.mediaplayer.widget.bottom.BottomLandscapeWidgetView;

class BottomLandscapeListener implements BottomLandscapeWidgetView.OnLandscapeActionListener {
  final CMediaPlayerController controller;

  BottomLandscapeListener(CMediaPlayerController controller) {
    this.controller = controller;
  }

  @Override
  public void onLandscapeAction() {
    controller.showClarityWindow();
    controller.hideBottomWidgets();
  }
}
