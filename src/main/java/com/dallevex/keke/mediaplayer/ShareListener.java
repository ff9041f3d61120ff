/*
 * Handles a choice in the share layout: closes the controller's shareWindow if one is open, passes
 * the chosen index to the controller's listener as a state change when a listener is set, and
 * always returns true.
 */
package com.dallevex.keke.mediaplayer;

import com.dallevex.keke.mediaplayer.share.ShareLayout;

class ShareListener implements ShareLayout.OnShareClickListener {
  final CMediaPlayerController controller;

  ShareListener(CMediaPlayerController controller) {
    this.controller = controller;
  }

  @Override
  public boolean onShareSelected(int index) {
    if (controller.shareWindow != null) {
      controller.shareWindow.dismiss();
    }

    if (controller.listener != null) {
      controller.listener.onStateChanged(index);
    }

    return true;
  }
}
