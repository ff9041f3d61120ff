/*
 * Delegates each TLS hostname check to the platform's default HttpsURLConnection verifier and
 * returns whatever that verifier decides for the session.
 */
package com.dallevex.videozone.biz.net.retrofit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class DefaultHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
