/*
 * Adds identity headers, a timestamp and an HMAC-SHA256 signature to outgoing requests that have a
 * body and no Content-Encoding header. Form POSTs get the parameters _t and _s merged into a
 * rebuilt form body. Any other such request gets them as query parameters. The signature covers
 * the sorted, non-empty parameters as key=value pairs joined by "&", keyed with the device id.
 */
package com.dallevex.videozone.biz.net.retrofit;

import android.text.TextUtils;

import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.DeviceUtil;
import com.dallevex.videozone.util.DigestUtil;
import com.dallevex.videozone.util.HexUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SignInterceptor implements Interceptor {

	public static final String TAG = "BaseInterceptor";

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		Response response;

		// only requests with a body and without a content encoding get the common headers and a signature
		boolean shouldSign = request.body() != null && request.header("Content-Encoding") == null;

		if(shouldSign) {
			Logger.info(TAG, request.url().toString());
			Request.Builder requestBuilder = request.newBuilder();
			Request newRequest = requestBuilder
					.header("X-UA", RequestUtil.getUserAgent())
					.header("Cookie", RequestUtil.getCookie())
					.header("Accept", "application/json;charset=UTF-8")
					.build();

			// requestBuilder produced newRequest, so it already holds the added headers; the
			// query-parameter path reuses it to set the new URL.
			request = buildSignedRequest(newRequest, newRequest.body(), requestBuilder);

			response = chain.proceed(request);
		} else {
			response = chain.proceed(request);
		}

		return response;
	}

	private Request buildSignedRequest(Request request, RequestBody body, Request.Builder requestBuilder) throws UnsupportedEncodingException {
		Map<String, String> processParams = new HashMap<>();

		Request newRequest;
		if (isFormPost(request)) {
			FormBody formBody = (FormBody) body;
			int size = formBody.size();
			for (int i = 0; i < size; i++) {
				// Duplicate form names collapse here: each later value overwrites the earlier one,
				// so only the last value is signed and sent.
				processParams.put(formBody.name(i), formBody.value(i));
			}

			// _t is added before sorting, so the timestamp is part of the signed string, while _s
			// is added afterwards and is not. For a=1 and b=2 at time 1700 the signed string is
			// "_t=1700&a=1&b=2", since "_" sorts before lowercase letters.
			processParams.put("_t", "" + System.currentTimeMillis());
			List<String> keys = new ArrayList<>(processParams.keySet());
			Collections.sort(keys);
			processParams.put("_s", computeSignature(keys, processParams));

			FormBody.Builder signedBodyBuilder = new FormBody.Builder();
			// HashMap order is unspecified, so the rebuilt body may list fields in another order,
			// but the signature does not depend on it because it was computed over the sorted
			// keys.
			for (Map.Entry<String, String> entry : processParams.entrySet()) {
				signedBodyBuilder.add(entry.getKey(), entry.getValue());
			}

			newRequest = request.newBuilder()
					.post(signedBodyBuilder.build())
					.build();
		} else {
			// Only _t is signed on this path. Query parameters already in the URL and the request
			// body are not put into processParams, so they fall outside the signature.
			processParams.put("_t", "" + System.currentTimeMillis());

			List<String> keys = new ArrayList<>(processParams.keySet());
			Collections.sort(keys);
			processParams.put("_s", computeSignature(keys, processParams));

			HttpUrl.Builder urlBuilder = request.url().newBuilder();
			newRequest = buildUrlRequest(urlBuilder, requestBuilder, processParams);
		}
		return newRequest;
	}

	private boolean isFormPost(Request request) {
		boolean result = false;
		// Only a POST whose body is a FormBody counts, so a POST with any other body type takes
		// the query-parameter path.
		if (request != null && TextUtils.equals(request.method(), "POST")) {
			RequestBody body = request.body();
			if (body != null && body instanceof FormBody) {
				result = true;
			}
		}

		return result;
	}

	private Request buildUrlRequest(HttpUrl.Builder urlBuilder, Request.Builder requestBuilder, Map<String, String> processParams) {
		// When called from buildSignedRequest the map always holds _t and _s, so the null return
		// is not reached from there.
		if (processParams.size() > 0) {
			Set<Map.Entry<String, String>> paramsSet = processParams.entrySet();
			for (Map.Entry<String, String> entry : paramsSet) {
				urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
			}
			requestBuilder.url(urlBuilder.build());
			return requestBuilder.build();
		}

		return null;
	}

	private String computeSignature(List<String> keys, Map<String, String> params) throws UnsupportedEncodingException {
		StringBuilder baseStringBuilder = new StringBuilder();

		String appKey = DeviceUtil.getDeviceId();

		for (String key : keys) {
			String value = params.get(key);
			// Null or empty values are skipped, so a form field with an empty value is sent but
			// not signed.
			if (!TextUtils.isEmpty(value)) {
				baseStringBuilder.append(key)
						.append("=").append(value)
						.append("&");
			}
		}

		String hexSignature = "";
		if (baseStringBuilder.length() > 0) {
			// Drops the trailing "&". If every value was empty, nothing is hashed and the
			// signature stays an empty string.
			baseStringBuilder.deleteCharAt(baseStringBuilder.length() - 1);
			// The key is the UTF-8 bytes of the same device id that fills the vz_did cookie, and
			// the digest is hex-encoded.
			byte[] signature = DigestUtil.hmac(baseStringBuilder.toString().getBytes("UTF-8"), "HmacSHA256", appKey.getBytes("UTF-8"));
			hexSignature = HexUtil.encode(signature);
		}

		return hexSignature;
	}
}
