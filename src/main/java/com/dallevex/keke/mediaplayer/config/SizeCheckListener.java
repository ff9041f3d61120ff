/*
 * Change listener that PlayerSettingsPanel attaches to the size radio group; its callback tests
 * playerView and the checked id but alters no player or settings state.
 */
package com.dallevex.keke.mediaplayer.config;

import android.widget.RadioGroup;

import com.dallevex.keke.mediaplayer.R;

class SizeCheckListener implements RadioGroup.OnCheckedChangeListener {
  final PlayerSettingsPanel owner;

  SizeCheckListener(PlayerSettingsPanel owner) {
    this.owner = owner;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // No size option is applied yet.
    if (this.owner.playerView == null || checkedId == R.id.txtSizeOne || checkedId == R.id.txtSizeTwo
        || checkedId == R.id.txtSizeThree || checkedId != R.id.txtSizeFour) {
    }

  }
}
