/*
 * Click handler for the report text that delegates to the panel's resetPlayback.
 */
package com.dallevex.keke.mediaplayer.config;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
  final PlayerSettingsPanel owner;

  ResetClickListener(PlayerSettingsPanel owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.resetPlayback();
  }
}
