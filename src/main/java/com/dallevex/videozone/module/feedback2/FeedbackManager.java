/*
 * Sends user feedback text to a remote service through Retrofit. The Retrofit instance and the
 * FeedbackService proxy are built lazily on first use and then kept in static fields.
 * submitFeedback fills a parameter map with user, device and app details and enqueues the call
 * asynchronously. FeedbackResponseCallback then turns the result into FeedbackCallback events.
 */
package com.dallevex.videozone.module.feedback2;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.version.VersionUtils;
import com.dallevex.keke.common.utils.DeviceUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.login.LoginHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * desc：意见反馈管理类 <br />
 */

public class FeedbackManager {
    /**
     * The base URL is read from a string resource when the class loads, so BaseApp.appContext must
     * already be set before this class is first touched.
     */
    private static final String baseUrl = BaseApp.appContext.getString(R.string.feedback_url);
    private static Retrofit retrofit;
    private static FeedbackService service;
    private static final int appId = 600;
    private static final int deviceType = 2;

    private static Retrofit getRetrofit() {
        // The first call builds the instance, and later calls reuse it, along with its
        // OkHttpClient and Gson converter.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .client(new OkHttpClient())
                    .baseUrl(baseUrl)
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static FeedbackService getService() {
        if (service == null) {
            // The service depends on getRetrofit, so it uses the same base URL and client.
            service = getRetrofit().create(FeedbackService.class);
        }
        return service;
    }

    public static void submitFeedback(String feedbackContent, FeedbackCallback callback) {
        // FeedbackService sends these entries as query parameters on the POST request.
        Map<String, Object> params = new HashMap<>();
        params.put("fbType", "用户反馈");
        params.put("fbDetails", feedbackContent);
        params.put("uid", LoginHelper.getUid());
        params.put("deviceType", deviceType);
        params.put("appId", appId);
        params.put("device", DeviceUtil.getDeviceModel());
        params.put("appVersion", VersionUtils.getVersionName(BaseApp.appContext));
        // enqueue runs the request in the background and returns at once, so the result reaches
        // the caller only through the callback.
        getService().addFeedback(params).enqueue(new FeedbackResponseCallback(callback));
    }
}
