package com.dallevex.keke.bean.response;

/**
 * Answer of the feedback server: the id under which the feedback was stored.
 */
public class AddFeedbackResponse {

    private String fbId;

    public String getFbId() {
        return fbId;
    }
}
