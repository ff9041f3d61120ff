/*
 * Builds the player settings view and keeps its radio groups in step with the current
 * PlaybackSettings from PlayerDataCenter. createView inflates the layout, then setupChecks fills
 * maps from radio-button id to speed and to mode and checks the buttons matching the stored
 * values; only after that are the views and listeners bound, so those initial checks happen before
 * any change listener is attached. The listeners call back into speedForId, modeForId, getConfig
 * and resetPlayback and read playerView directly.
 */
package com.dallevex.keke.mediaplayer.config;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dallevex.keke.mediaplayer.CMediaPlayerView;
import com.dallevex.keke.mediaplayer.R;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class PlayerSettingsPanel {
  private static final String TAG = "PlayerConfigUtil";
  /**
   * Package-private so the check listeners can test it for null before acting.
   */
  CMediaPlayerView playerView;
  /**
   * Radio-button id to playback speed; built and refilled by setupChecks.
   */
  private Map<Integer, Float> speedMap;
  /**
   * Radio-button id to mode code (0 to 3); built and refilled by setupChecks.
   */
  private Map<Integer, Integer> modeMap;
  private RadioGroup speedGroup;
  private RadioGroup loopGroup;
  private RadioGroup sizeGroup;
  private RadioGroup stopGroup;
  private TextView reportText;

  public PlayerSettingsPanel(CMediaPlayerView view) {
    this.playerView = view;
  }

  public void setPlayerView(CMediaPlayerView view) {
    if (this.playerView != view) {
      this.playerView = view;
    }
  }

  public View createView(@NonNull Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_player_setting, null);
    this.setupChecks(view);
    this.bindViews(view);
    this.bindListeners();
    return view;
  }

  /**
   * Fetched from the PlayerDataCenter singleton on every call, not cached, so listener writes go
   * to whatever detail is current at that moment.
   */
  public PlaybackSettings getConfig() {
    return PlayerDataCenter.getInstance().getCurrentPlayerDetail();
  }

  private void bindViews(View parent) {
    this.speedGroup = (RadioGroup) parent.findViewById(R.id.rgPlayModeSpeed);
    this.loopGroup = (RadioGroup) parent.findViewById(R.id.rgPlayModeLoop);
    this.sizeGroup = (RadioGroup) parent.findViewById(R.id.rgPlayModeSize);
    this.stopGroup = (RadioGroup) parent.findViewById(R.id.rgPlayModeStop);
    this.reportText = (TextView) parent.findViewById(R.id.txtPlayerReport);
  }

  private void setupChecks(View parent) {
    if (this.speedMap == null) {
      this.speedMap = new HashMap<>();
    }

    if (this.modeMap == null) {
      this.modeMap = new HashMap<>();
    }

    // Clearing before refilling means repeated createView calls start from the same five speed and
    // four mode entries.
    if (parent != null) {
      this.speedMap.clear();
      this.modeMap.clear();
      this.speedMap.put(R.id.txtSpeedOne, 0.5F);
      this.speedMap.put(R.id.txtSpeedTwo, 0.75F);
      this.speedMap.put(R.id.txtSpeedThree, 1.0F);
      this.speedMap.put(Integer.valueOf(R.id.txtSpeedFour), 1.25F);
      this.speedMap.put(R.id.txtSpeedFive, 1.5F);
      this.modeMap.put(R.id.txtModeOne, 0);
      this.modeMap.put(R.id.txtModeTwo, 1);
      this.modeMap.put(R.id.txtModeThree, 2);
      this.modeMap.put(R.id.txtModeFour, 3);
      float speed = this.getConfig().getSpeed();
      // If no entry matches, checkedId stays 0 and the button lookup below is guarded by a null
      // check.
      int checkedId = 0;

      Iterator<Integer> speedIterator;
      // HashMap order is unspecified, but each speed appears once, so at most one id can match.
      for (speedIterator = this.speedMap.keySet().iterator(); speedIterator.hasNext(); ) {
        int id = speedIterator.next();
        // The Float unboxes, so this is a numeric compare; a stored speed of 1.25 selects
        // txtSpeedFour.
        if (this.speedMap.get(id) == speed) {
          checkedId = id;
          break;
        }
      }

      RadioButton speedButton = (RadioButton) parent.findViewById(checkedId);
      if (speedButton != null) {
        speedButton.setChecked(true);
      }

      int mode = this.getConfig().getMode();
      checkedId = 0;

      Iterator<Integer> modeIterator;
      for (modeIterator = this.modeMap.keySet().iterator(); modeIterator.hasNext(); ) {
        int key = modeIterator.next();
        // The Integer unboxes before comparing; a stored mode of 2 selects txtModeThree.
        if (this.modeMap.get(key) == mode) {
          checkedId = key;
          break;
        }
      }

      RadioButton modeButton = (RadioButton) parent.findViewById(checkedId);
      if (modeButton != null) {
        modeButton.setChecked(true);
      }

    }
  }

  /**
   * Falls back to 1.0 for an id not in the map, such as -1 when a RadioGroup is cleared, or before
   * setupChecks has built the map; txtSpeedTwo gives 0.75.
   */
  float speedForId(int id) {
    return this.speedMap != null && this.speedMap.containsKey(id) ? this.speedMap.get(id) : 1.0F;
  }

  /**
   * Falls back to mode 0 for unknown ids or before the map exists; txtModeFour gives 3.
   */
  int modeForId(int id) {
    return this.modeMap != null && this.modeMap.containsKey(id) ? this.modeMap.get(id) : 0;
  }

  /**
   * Relies on bindViews having found all five views; each group gets its own listener that holds
   * this panel.
   */
  private void bindListeners() {
    this.speedGroup.setOnCheckedChangeListener(new SpeedCheckListener(this));
    this.loopGroup.setOnCheckedChangeListener(new ModeCheckListener(this));
    this.sizeGroup.setOnCheckedChangeListener(new SizeCheckListener(this));
    this.stopGroup.setOnCheckedChangeListener(new StopModeCheckListener(this));
    this.reportText.setOnClickListener(new ResetClickListener(this));
  }

  /**
   * Does nothing without a view or controller; otherwise it closes the popup windows, passing
   * false, and only then opens the report window.
   */
  final void resetPlayback() {
    if (this.playerView != null && this.playerView.getMediaPlayerController() != null) {
      this.playerView.getMediaPlayerController().dismissPopupWindows(false);
      this.playerView.getMediaPlayerController().showReportWindow();
    }

  }

  /**
   * Sets the speed on the view only, without storing it in PlaybackSettings as SpeedCheckListener
   * does, and expects playerView to be non-null.
   */
  public void applySpeed(float speed) {
    this.playerView.setPlaySpeed(speed);
  }
}
