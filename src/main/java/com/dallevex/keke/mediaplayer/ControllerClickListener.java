/*
 * Click handler that holds a reference to the media player controller; its onClick makes no calls.
 */
package com.dallevex.keke.mediaplayer;

import android.view.View;

class ControllerClickListener implements View.OnClickListener {
  final CMediaPlayerController controller;

  ControllerClickListener(CMediaPlayerController controller) {
    this.controller = controller;
  }

  @Override
  public void onClick(View view) {
  }
}
