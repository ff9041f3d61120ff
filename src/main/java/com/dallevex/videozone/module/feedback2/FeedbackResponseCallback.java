/*
 * Maps the Retrofit outcome of an add-feedback call onto a FeedbackCallback, sending the response
 * body on success. A null listener makes every outcome be ignored.
 */
package com.dallevex.videozone.module.feedback2;

import com.dallevex.keke.bean.response.AddFeedbackResponse;

import retrofit2.Call;
import retrofit2.Response;

final class FeedbackResponseCallback implements retrofit2.Callback<AddFeedbackResponse> {
    final FeedbackCallback listener;

    FeedbackResponseCallback(FeedbackCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<AddFeedbackResponse> call, Response<AddFeedbackResponse> response) {
        if (listener != null) {
            // A null response is reported as success with null data, not as failure.
            if (response == null) {
                listener.onSuccess(null);
            } else if (!response.isSuccessful()) {
                // A response received with a non-2xx status is reported as failure, and its body
                // is not passed on.
                listener.onFailure();
            } else {
                listener.onSuccess(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<AddFeedbackResponse> call, Throwable t) {
        // Transport errors and exceptions also map to the plain onFailure, and the Throwable is
        // dropped.
        if (listener != null) {
            listener.onFailure();
        }
    }
}
