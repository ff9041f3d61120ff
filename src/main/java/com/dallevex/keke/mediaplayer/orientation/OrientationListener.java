/*
 * Turns raw device rotation angles into player orientation changes. onOrientationChanged sorts
 * each angle into a portrait, landscape or reverse-landscape band and calls the matching switch
 * method, which asks the player view held by the PlayerCore singleton to change layout. The mode
 * field remembers the last orientation the view accepted, so repeated angles in the same band do
 * nothing.
 */
package com.dallevex.keke.mediaplayer.orientation;

import android.content.Context;
import android.view.OrientationEventListener;

import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.mediaplayer.core.PlayerCore;

/**
 * 屏幕方向监听
 */
public class OrientationListener extends OrientationEventListener {
    private static final String TAG = "COrientationEventListen";

    public static final int MODE_PORTRAIT = 1;
    public static final int MODE_LANDSCAPE = 2;
    public static final int MODE_REVERSE_LANDSCAPE = 3;

    /**
     * Starts at 0 but the constructor sets portrait; it changes only when the player view's call
     * returns true, so a refused switch is tried again on the next event in that band.
     */
    protected int mode = 0;

    public OrientationListener(Context context) {
        super(context);
        mode = MODE_PORTRAIT;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Angles outside the three bands, such as 300 or 0 to 69, change nothing, so small
        // movements between bands cause no switching; 350 selects portrait, 270 landscape and 80
        // reverse landscape.
        if (orientation >= 340) {
            switchToPortrait();
            if (AppStorage.isDebug()) {
                Logger.info(TAG, "onOrientationChanged: orientation = " + orientation);
            }
        } else if (orientation >= 260 && orientation <= 280) {
            switchToLandscape();
            if (AppStorage.isDebug()) {
                Logger.info(TAG, "onOrientationChanged: orientation = " + orientation);
            }
        } else if (orientation >= 70 && orientation <= 90) {
            switchToReverseLandscape();
            if (AppStorage.isDebug()) {
                Logger.info(TAG, "onOrientationChanged: orientation = " + orientation);
            }
        }
    }

    protected void switchToPortrait() {
        if (mode != MODE_PORTRAIT) {
            // Leaving either landscape mode goes through toggleFullscreen rather than
            // switchOrientation, and nothing happens while mode is still the initial 0.
            if (mode == MODE_LANDSCAPE || mode == MODE_REVERSE_LANDSCAPE) {
                if (PlayerCore.getInstance().getPlayerView() != null && PlayerCore.getInstance().getPlayerView().toggleFullscreen()) {
                    mode = MODE_PORTRAIT;
                }
            }
        }
    }

    protected void switchToLandscape() {
        if (mode != MODE_LANDSCAPE) {
            if (PlayerCore.getInstance().getPlayerView() != null && PlayerCore.getInstance().getPlayerView().switchOrientation(2)) {
                mode = MODE_LANDSCAPE;
            }
        }
    }

    protected void switchToReverseLandscape() {
        if (mode != MODE_REVERSE_LANDSCAPE) {
            if (PlayerCore.getInstance().getPlayerView() != null && PlayerCore.getInstance().getPlayerView().switchOrientation(MODE_REVERSE_LANDSCAPE)) {
                mode = MODE_REVERSE_LANDSCAPE;
            }
        }
    }
}
