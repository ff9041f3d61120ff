/*
 * Creates and caches one Retrofit-backed VideoZoneApi per base URL, and all of them share a single
 * OkHttpClient. getInstance normalizes the URL, then looks it up in a static map and builds a new
 * manager on a miss. When the URL is empty it falls back to VideoZoneApiClient.baseUrl, and it
 * appends a trailing separator when one is missing. The shared client uses the app's trust manager
 * for TLS and the platform hostname check. It runs SignInterceptor ahead of the logging
 * interceptor and has a 10-second connect timeout.
 */
package com.dallevex.videozone.biz.net.retrofit;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.videozone.biz.net.VideoZoneApi;
import com.dallevex.videozone.biz.net.VideoZoneApiClient;

import java.io.File;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    public static final String TAG = "RetrofitManager";

	/** 超时时间 */
	private final static int TIMEOUT_SECONDS = 10;

	private VideoZoneApi apiService;

	public static RetrofitManager getInstance(String baseUrl) {
		if (TextUtils.isEmpty(baseUrl)) {
			baseUrl = VideoZoneApiClient.baseUrl;
		}

		// Retrofit requires a base URL ending in a slash. Where the separator is "/", a base
		// ending in "v1" becomes "v1/", so "v1" and "v1/" map to one cached manager.
		if(!baseUrl.endsWith(File.separator)) {
			baseUrl = baseUrl + File.separator;

		}

		Logger.info(TAG, baseUrl);

        RetrofitManager retrofitManager = instances.get(baseUrl);
        if(retrofitManager == null) {
            retrofitManager = new RetrofitManager(baseUrl);
            instances.put(baseUrl, retrofitManager);
        }

		return retrofitManager;
	}

	private static OkHttpClient sharedClient;

    /**
     * Keyed by the normalized base URL; entries are never removed.
     */
    private static Map<String, RetrofitManager> instances = new HashMap<>();

	private RetrofitManager(String baseUrl) {
		apiService = new Retrofit.Builder()
				.baseUrl(baseUrl)
				.client(createClient())
				.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create()))
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build()
				.create(VideoZoneApi.class);
	}

	private OkHttpClient createClient() {
		// The first manager built creates the shared client, and every later manager reuses it
		// whatever its base URL.
		if (sharedClient == null) {
			synchronized (RetrofitManager.class) {
				if (sharedClient == null) {
					try {
						// Interceptors run in the order added, so the logger sees requests after
						// SignInterceptor has added headers and the signature. Bodies are logged
						// only in debug builds.
						sharedClient = new OkHttpClient.Builder()
								.sslSocketFactory(createSslSocketFactory(), new AppTrustManager())
								.hostnameVerifier(new DefaultHostnameVerifier())
								.addInterceptor(new SignInterceptor())
								.addInterceptor(new okhttp3.logging.HttpLoggingInterceptor().setLevel(AppStorage.isDebug() ?
										okhttp3.logging.HttpLoggingInterceptor.Level.BODY :
										okhttp3.logging.HttpLoggingInterceptor.Level.NONE))
								.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
								.build();
					} catch (Exception e) {
						// On failure sharedClient stays null, and the next createClient call tries
						// to build it again.
						e.printStackTrace();
					}
				}
			}
		}

		return sharedClient;
	}

	public VideoZoneApi getApi() {
		return apiService;
	}

	/**
	 * Initializes a TLS context whose only trust manager is an AppTrustManager, passing null key
	 * managers so the provider default applies.
	 */
	public static SSLSocketFactory createSslSocketFactory() throws Exception {
		TrustManager[] trustManagers = new TrustManager[]{new AppTrustManager()};
		SSLContext sslContext = SSLContext.getInstance("TLS");
		sslContext.init(null, trustManagers, new SecureRandom());
		return sslContext.getSocketFactory();
	}
}
