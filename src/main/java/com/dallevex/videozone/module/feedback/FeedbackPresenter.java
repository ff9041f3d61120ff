/*
 * Forwards the joined feedback text to FeedbackManager with a FeedbackCallback bound to this
 * presenter; on success that callback calls uploadFeedbackLog with the server's reply.
 */
package com.dallevex.videozone.module.feedback;

import android.support.annotation.NonNull;

import com.dallevex.keke.bean.response.AddFeedbackResponse;
import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.videozone.module.feedback2.FeedbackManager;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {

    public FeedbackPresenter(FeedbackView mView) {
        super(mView);
    }

    public void submitFeedback(String content){
        FeedbackManager.submitFeedback(content, new FeedbackCallback(this));
    }

    void uploadFeedbackLog(@NonNull AddFeedbackResponse response) {
        // The reply carries the feedback id as a string, which is converted to long before the log
        // upload.
        UploadLogHelper.upload(StringUtils.parseLong(response.getFbId()));
    }
}
