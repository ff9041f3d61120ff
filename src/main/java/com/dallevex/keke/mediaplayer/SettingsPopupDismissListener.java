/*
 * Dismiss callback for the popup the controller keeps in clarityWindow: it re-enters full screen
 * when clarityWindowDismissFlag is set, then resets that flag to true and clears clarityWindow.
 */
package com.dallevex.keke.mediaplayer;

import android.widget.PopupWindow;

class SettingsPopupDismissListener implements PopupWindow.OnDismissListener {
  final CMediaPlayerController controller;

  SettingsPopupDismissListener(CMediaPlayerController controller) {
    this.controller = controller;
  }

  @Override
  public void onDismiss() {
    if (controller.clarityWindowDismissFlag) {
      controller.enterFullScreen();
    }

    // Because the flag is restored here, a false set just before dismissing skips the full-screen
    // re-entry once.
    controller.clarityWindowDismissFlag = true;
    controller.clarityWindow = null;
  }
}
