/*
 * Lets the push-setting request callbacks report a push state back to the view.
 */
package com.dallevex.videozone.module.setting;

public interface PushCallback {
    void onPushChanged(int newState);
}
