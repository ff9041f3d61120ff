/*
 * Dismiss callback for the popup the controller keeps in reportWindow: it re-enters full screen
 * when reportWindowDismissFlag is set, then resets the flag to true and clears reportWindow.
 */
package com.dallevex.keke.mediaplayer;

import android.widget.PopupWindow;

class SharePopupDismissListener implements PopupWindow.OnDismissListener {
  final CMediaPlayerController controller;

  SharePopupDismissListener(CMediaPlayerController controller) {
    this.controller = controller;
  }

  @Override
  public void onDismiss() {
    if (controller.reportWindowDismissFlag) {
      controller.enterFullScreen();
    }

    controller.reportWindowDismissFlag = true;
    controller.reportWindow = null;
  }
}
