/*
 * Single-method callback that answers a yes-or-no availability check.
 */
package com.dallevex.keke.mediaplayer;

public interface PlaybackCondition {
  boolean isAvailable();
}
