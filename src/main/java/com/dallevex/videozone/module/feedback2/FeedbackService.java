/*
 * Declares the Retrofit endpoint that posts feedback, with the given map sent as query parameters.
 */
package com.dallevex.videozone.module.feedback2;

import com.dallevex.keke.bean.response.AddFeedbackResponse;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.Call;

public interface FeedbackService {
    //addFeedBack
    @POST(value = "addFeedBack")
    Call<AddFeedbackResponse> addFeedback(@QueryMap Map<String, Object> params);
}
