/*
 * Holder whose setStateListener, reset and release methods do nothing; getSettingLabel returns the
 * current URL held by the PlayerDataCenter singleton, not a stored label.
 */
package com.dallevex.keke.mediaplayer;

import com.dallevex.keke.mediaplayer.callback.VideoInfo2;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;

public class PlayerConfigHolder {
  public PlayerConfigHolder() {
  }

  public void setStateListener(VideoInfo2 info) {
  }

  public void reset() {
  }

  public void release() {
  }

  public String getSettingLabel() {
    return PlayerDataCenter.getInstance().getCurrentUrl();
  }
}
