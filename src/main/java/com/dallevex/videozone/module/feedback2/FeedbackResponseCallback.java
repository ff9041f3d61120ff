package com.dallevex.videozone.module.feedback2;

import com.dallevex.keke.bean.response.AddFeedbackResponse;

import retrofit2.b_2;
import retrofit2.u;

/**
 * Maps both outcomes onto FeedbackCallback and ignores the call object.
 */
final class FeedbackResponseCallback implements retrofit2.d<AddFeedbackResponse> {
    final FeedbackCallback listener;

    FeedbackResponseCallback(FeedbackCallback listener) {
        this.listener = listener;
    }

    @Override
    public void a(b_2<AddFeedbackResponse> call, u<AddFeedbackResponse> response) {
        if (listener != null) {
            // A null response still counts as success, reported with null data.
            if (response == null) {
                listener.onSuccess(null);
            } else {
                listener.onSuccess(response.f());
            }
        }
    }

    /**
     * Every failure becomes onFailure with no error details.
     */
    @Override
    public void a(b_2<AddFeedbackResponse> call, Throwable t) {
        if (listener != null) {
            listener.onFailure();
        }
    }
}
