package com.dallevex.videozone.module.feedback2;

import com.dallevex.keke.common.utils.AppUtil;
import com.dallevex.keke.common.utils.DeviceUtil;
import com.dallevex.videozone.module.login.LoginHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ak;

import retrofit2.v;

/**
 * desc：意见反馈管理类 <br />
 */

public class FeedbackManager {
    private static final String baseUrl = "http://feedback-log.example/";
    private static v retrofit;
    private static FeedbackService service;
    /**
     * Fixed identifiers sent with every submission.
     */
    private static final int appId = 600;
    private static final int deviceType = 2;

    /**
     * Built once and kept in a static field, so later calls reuse the same instance.
     */
    private static v getRetrofit() {
        if (retrofit == null) {
            retrofit = new v.a_2()
                    .a(new ak())
                    .a(baseUrl)
                    .a(retrofit2.a.a.a_2.a())
                    .a();
        }
        return retrofit;
    }

    private static FeedbackService getService() {
        if (service == null) {
            service = getRetrofit().a(FeedbackService.class);
        }
        return service;
    }

    /**
     * Sends the text with uid, device and app details. A null callback is allowed; the result is
     * then dropped.
     */
    public static void submitFeedback(String feedbackContent, FeedbackCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("fbType", "用户反馈");
        params.put("fbDetails", feedbackContent);
        params.put("uid", LoginHelper.getUid());
        params.put("deviceType", deviceType);
        params.put("appId", appId);
        params.put("device", DeviceUtil.getDeviceName());
        params.put("appVersion", AppUtil.getVersionName());
        getService().addFeedback(params).a(new FeedbackResponseCallback(callback));
    }
}
