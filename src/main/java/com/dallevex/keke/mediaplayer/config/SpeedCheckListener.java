/*
 * Handles a speed choice: logs the checked id, then, when the panel has a player view, looks the
 * speed up by id (1.0 for unknown ids), applies it to the view and stores it in PlaybackSettings,
 * which drops any value outside its five accepted speeds.
 */
package com.dallevex.keke.mediaplayer.config;

import android.widget.RadioGroup;

import com.dallevex.keke.common.log.Logger;

class SpeedCheckListener implements RadioGroup.OnCheckedChangeListener {
  final PlayerSettingsPanel owner;

  SpeedCheckListener(PlayerSettingsPanel owner) {
    this.owner = owner;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    Logger.info("PlayerConfigUtil", "onCheckedChanged checkedId = " + checkedId);
    if (this.owner.playerView != null) {
      float speed = this.owner.speedForId(checkedId);
      this.owner.playerView.setPlaySpeed(speed);
      this.owner.getConfig().setSpeed(speed);
    }

  }
}
