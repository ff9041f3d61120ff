/*
 * Passes each client check, server check and issuer query to an X509TrustManager taken from the
 * platform's default TrustManagerFactory, which is built once in the constructor. Any exception
 * while building it is rethrown as IllegalStateException, so a failed setup shows at construction
 * rather than at the first handshake.
 */
package com.dallevex.videozone.biz.net.retrofit;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager of the API's TLS factory: checks each chain with the platform's default trust
 * manager, as DefaultHostnameVerifier does for host names.
 */
public class AppTrustManager implements X509TrustManager {

    private final X509TrustManager platform;

    public AppTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            factory.init((KeyStore) null);
            X509TrustManager found = null;
            // The loop keeps the last X509TrustManager that the factory returns.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    found = (X509TrustManager) manager;
                }
            }
            platform = found;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }
}
