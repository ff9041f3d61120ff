/*
 * Dismiss callback for the popup the controller keeps in infoWindow: it re-enters full screen when
 * infoWindowDismissFlag is set, then resets the flag to true and clears infoWindow.
 */
package com.dallevex.keke.mediaplayer;

import android.widget.PopupWindow;

class SpeedPopupDismissListener implements PopupWindow.OnDismissListener {
  final CMediaPlayerController controller;

  SpeedPopupDismissListener(CMediaPlayerController controller) {
    this.controller = controller;
  }

  @Override
  public void onDismiss() {
    if (controller.infoWindowDismissFlag) {
      controller.enterFullScreen();
    }

    controller.infoWindowDismissFlag = true;
    controller.infoWindow = null;
  }
}
