package com.dallevex.videozone.security;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Checks the host name with the platform's default verifier
 */
final class TrustAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Delegates to the platform's default verifier, so a certificate that does not match the
        // host name is still rejected.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
