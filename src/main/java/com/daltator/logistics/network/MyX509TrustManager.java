/*
 * Wraps the platform's default X509 trust manager and forwards every check to it, so client and
 * server chains are judged as the system would judge them. The constructor looks the default
 * manager up once. getSSFactory builds a fresh TLS context around a new instance on each call and
 * returns that context's socket factory.
 */
package com.daltator.logistics.network;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 证书校验：交给系统默认的 X509TrustManager 处理。getSSFactory() 为 HttpsURLConnection 提供 SSLSocketFactory。
 */
public class MyX509TrustManager implements X509TrustManager {

    private final X509TrustManager defaultManager;

    public MyX509TrustManager() throws NoSuchAlgorithmException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            // Passing a null KeyStore makes the factory load the system's default trust store.
            factory.init((KeyStore) null);
        } catch (KeyStoreException e) {
            throw new IllegalStateException(e);
        }
        X509TrustManager found = null;
        // Only the first X509TrustManager in the factory's array is kept; if none is found, this
        // is reported as an IllegalStateException.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        if (found == null) {
            throw new IllegalStateException("no X509TrustManager");
        }
        defaultManager = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return defaultManager.getAcceptedIssuers();
    }

    public static SSLSocketFactory getSSFactory() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers means no client certificate is offered; the SecureRandom supplies
        // randomness to the TLS handshake.
        sslContext.init(null, new TrustManager[]{new MyX509TrustManager()}, new SecureRandom());
        return sslContext.getSocketFactory();
    }
}
