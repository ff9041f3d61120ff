/*
 * Receives the outcome of a feedback submission: success with optional data, or failure.
 */
package com.dallevex.videozone.module.feedback2;

import android.support.annotation.Nullable;

public interface FeedbackCallback {
    void onSuccess(@Nullable Object data);
    void onFailure();
}
