/*
 * Builds TLS objects with the standard Java security APIs. getSSLContextWithCertificate chains the
 * other helpers: it parses one X.509 certificate and stores it in a new in-memory PKCS12 key store
 * under the alias "trust". It then builds key and trust manager factories from that store with the
 * platform default algorithms and initializes a "TLS" context with both.
 * getSSLContextWithoutCertificate initializes the context with the installed default managers
 * instead.
 */
package com.hikvision.kit.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class HttpUtils {
    public static final String TAG = HttpUtils.class.getSimpleName();
    @NonNull
    private static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = HttpsURLConnection
            .getDefaultHostnameVerifier();

    protected HttpUtils() {
        throw new UnsupportedOperationException("Cannot be instantiated");
    }

    @NonNull
    public static SSLContext getDefaultSSLContext() throws
            NoSuchAlgorithmException {
        // The returned context is not initialized; init must be called before it can be used.
        return SSLContext.getInstance("TLS");
    }

    @NonNull
    public static Certificate getX509Certificate(@NonNull InputStream isCertificate) throws
            CertificateException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        // Reads one certificate from the stream and does not close it; the caller owns the stream.
        return certificateFactory.generateCertificate(isCertificate);
    }

    @NonNull
    public static KeyStore getKeyStoreWithCertificate(@NonNull Certificate certificate) throws
            KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        // Loading with a null stream creates an empty store, which must be done before any entry
        // can be set.
        keyStore.load(null, null);
        // Setting the same alias again replaces this entry.
        keyStore.setCertificateEntry("trust", certificate);
        return keyStore;
    }

    @NonNull
    public static KeyManagerFactory getKeyManagerFactoryWithKeyStore(@NonNull KeyStore keyStore,
                                                                     char[] keyStorePass) throws
            NoSuchAlgorithmException,
            UnrecoverableKeyException, KeyStoreException {
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory
                .getDefaultAlgorithm());
        // The store built above holds a single trusted certificate entry and no private key entry;
        // keyStorePass may be null.
        keyManagerFactory.init(keyStore, keyStorePass);
        return keyManagerFactory;
    }

    @NonNull
    public static TrustManagerFactory getTrustManagerFactoryWithKeyStore(@NonNull KeyStore
                                                                                 keyStore) throws
            NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance
                (TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        return trustManagerFactory;
    }

    @NonNull
    public static SSLContext getSSLContextWithoutCertificate() throws NoSuchAlgorithmException,
            KeyManagementException {
        SSLContext sslContext = getDefaultSSLContext();
        // Null key and trust managers make init fall back to the installed defaults.
        sslContext.init(null, null, new SecureRandom());
        return sslContext;
    }

    @NonNull
    public static SSLContext getSSLContextWithCertificate(@NonNull InputStream isCertification,
                                                          @Nullable char[] keyStorePass) throws
            NoSuchAlgorithmException, CertificateException, KeyStoreException, IOException,
            UnrecoverableKeyException, KeyManagementException {
        SSLContext sslContext = getDefaultSSLContext();
        Certificate certificate = getX509Certificate(isCertification);
        KeyStore keyStore = getKeyStoreWithCertificate(certificate);
        KeyManagerFactory keyManagerFactory = getKeyManagerFactoryWithKeyStore(keyStore, keyStorePass);
        TrustManagerFactory trustManagerFactory = getTrustManagerFactoryWithKeyStore(keyStore);
        // The trust managers come from a store holding only the one certificate. A null
        // SecureRandom lets the context pick its default source.
        sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(),
                null);
        return sslContext;
    }

    @NonNull
    public static HostnameVerifier getDefaultHostnameVerifier() {
        // Returns the verifier captured at class load, not a fresh lookup.
        return DEFAULT_HOSTNAME_VERIFIER;
    }
}
