/*
 * Message handler on the given looper that routes three message codes to controller methods. It
 * holds the controller only through a WeakReference, so queued or delayed messages do not keep the
 * controller alive, and once it has been collected each message is dropped without effect.
 */
package com.dallevex.keke.mediaplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class PlayerHandler extends Handler {
  public static final int MSG_SHOW_CONTROLS = 1;
  public static final int MSG_HIDE_CONTROLS = 2;
  public static final int MSG_SYNC_STATE = 3;
  private WeakReference<CMediaPlayerController> controllerRef;

  public PlayerHandler(CMediaPlayerController controller, Looper looper) {
    super(looper);
    controllerRef = new WeakReference<>(controller);
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (controllerRef != null) {
      CMediaPlayerController ref = controllerRef.get();
      if (ref != null) {
        // Codes other than 1, 2 and 3 match no case and are ignored.
        switch (msg.what) {
          case MSG_SHOW_CONTROLS:
            ref.hideBottomWidgets();
            break;
          case MSG_HIDE_CONTROLS:
            ref.hideControls();
            break;
          case MSG_SYNC_STATE:
            ref.hideLockIcon();
        }
      }
    }

  }
}
