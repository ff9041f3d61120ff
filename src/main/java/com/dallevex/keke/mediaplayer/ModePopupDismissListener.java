/*
 * Dismiss callback for the popup the controller keeps in shareWindow: it re-enters full screen
 * when shareWindowDismissFlag is set, then clears shareWindow.
 */
package com.dallevex.keke.mediaplayer;

import android.widget.PopupWindow;

class ModePopupDismissListener implements PopupWindow.OnDismissListener {
  final CMediaPlayerController controller;

  ModePopupDismissListener(CMediaPlayerController controller) {
    this.controller = controller;
  }

  @Override
  public void onDismiss() {
    if (controller.shareWindowDismissFlag) {
      controller.enterFullScreen();
    }

    // Setting the flag back to true means a false set before a dismissal suppresses the re-entry
    // for that one dismissal only.
    controller.shareWindowDismissFlag = true;
    controller.shareWindow = null;
  }
}
