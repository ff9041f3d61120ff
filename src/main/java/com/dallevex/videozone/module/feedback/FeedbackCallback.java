/*
 * Relays the result of a feedback submission to the presenter's view. On success with an
 * AddFeedbackResponse, it also starts uploading logs tagged with that feedback's id.
 */
package com.dallevex.videozone.module.feedback;

import android.support.annotation.Nullable;

import com.dallevex.keke.bean.response.AddFeedbackResponse;

class FeedbackCallback implements com.dallevex.videozone.module.feedback2.FeedbackCallback {

        final FeedbackPresenter presenter;

        FeedbackCallback(FeedbackPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(@Nullable Object rsp) {
            // With no view attached the result is dropped, but the log upload below still runs.
            if (presenter.view != null) {
                presenter.view.onSubmitSuccess();
            }

            if (rsp instanceof AddFeedbackResponse) {
                presenter.uploadFeedbackLog((AddFeedbackResponse) rsp);
            }
        }

        @Override
        public void onFailure() {
            if (presenter.view != null) {
                presenter.view.onSubmitFailed();
            }
        }
    }
