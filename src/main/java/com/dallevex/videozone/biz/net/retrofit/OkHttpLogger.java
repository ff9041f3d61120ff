/*
 * Forwards each HTTP logging interceptor message to OkHttp's platform logger at level 4, with no
 * throwable attached.
 */
package com.dallevex.videozone.biz.net.retrofit;

import okhttp3.internal.platform.Platform;

final class OkHttpLogger implements okhttp3.logging.HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Platform.get().log(4, message, null);
    }
}
