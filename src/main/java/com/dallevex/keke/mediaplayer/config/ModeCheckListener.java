/*
 * Turns a check in the loop radio group into a mode code via the panel's modeForId (0 for unknown
 * ids) and stores it in the current PlaybackSettings; it does nothing while the panel has no
 * player view.
 */
package com.dallevex.keke.mediaplayer.config;

import android.widget.RadioGroup;

class ModeCheckListener implements RadioGroup.OnCheckedChangeListener {
  final PlayerSettingsPanel owner;

  ModeCheckListener(PlayerSettingsPanel owner) {
    this.owner = owner;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    if (this.owner.playerView != null) {
      int mode = this.owner.modeForId(checkedId);
      this.owner.getConfig().setMode(mode);
    }
  }
}
