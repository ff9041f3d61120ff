/*
 * Change listener that PlayerSettingsPanel attaches to the stop radio group; its callback tests
 * playerView and the checked id but alters no player or settings state.
 */
package com.dallevex.keke.mediaplayer.config;

import android.widget.RadioGroup;

import com.dallevex.keke.mediaplayer.R;

class StopModeCheckListener implements RadioGroup.OnCheckedChangeListener {
  final PlayerSettingsPanel owner;

  StopModeCheckListener(PlayerSettingsPanel owner) {
    this.owner = owner;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // No stop option is applied yet.
    if (this.owner.playerView == null || checkedId == R.id.txtStopModeOne || checkedId == R.id.txtStopModeTwo
        || checkedId == R.id.txtStopModeThree || checkedId != R.id.txtStopModeFour) {
    }

  }
}
