package com.dallevex.videozone.module.feedback2;

import com.dallevex.keke.bean.response.AddFeedbackResponse;

import java.util.Map;

import retrofit2.b.o;
import retrofit2.b.u;
import retrofit2.b_2;

/**
 * Endpoint path is relative to the base URL; parameters are taken from a map.
 */
public interface FeedbackService {
    //addFeedBack
    @o(a = "addFeedBack")
    b_2<AddFeedbackResponse> addFeedback(@u Map<String, Object> params);
}
