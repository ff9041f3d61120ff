/*
 * Callbacks the presenter's submission result reaches: one for success, one for failure.
 */
package com.dallevex.videozone.module.feedback;

public interface FeedbackView {

    void onSubmitSuccess();

    void onSubmitFailed();
}
