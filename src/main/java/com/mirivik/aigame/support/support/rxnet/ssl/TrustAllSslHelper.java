/*
 * Supplies TLS helpers that defer to the platform's default checks: a HostnameVerifier that
 * forwards every call to the HttpsURLConnection default verifier, and an SSLSocketFactory whose
 * SSLContext is initialised with the trust managers of the default TrustManagerFactory over the
 * system trust store. The two helpers are independent, and any failure while building the factory
 * surfaces as a RuntimeException.
 */
package com.mirivik.aigame.support.support.rxnet.ssl;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * 用于创建 SSL 相关对象，使用系统默认的证书验证
 */
public class TrustAllSslHelper {

    /**
     * Read once when the class initialises, so a default verifier installed later through
     * HttpsURLConnection is not picked up by verifiers created here.
     */
    private static final HostnameVerifier PLATFORM_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();
    
    /**
     * 创建一个使用系统默认校验的 HostnameVerifier
     * @return HostnameVerifier 对象，按系统默认规则校验主机名
     */
    public static HostnameVerifier createTrustAllHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // 使用系统默认规则校验主机名
                return PLATFORM_HOSTNAME_VERIFIER.verify(hostname, session);
            }
        };
    }
    
    /**
     * 创建一个使用系统默认证书验证的 SSLSocketFactory
     * @return SSLSocketFactory 对象
     */
    public static SSLSocketFactory createTrustAllSocketFactory() {
        try {
            // 创建系统默认的 TrustManager
            TrustManager[] trustAllCerts = createTrustManagers();
            
            // 初始化 SSLContext，使用自定义的 TrustManager
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // Null key managers mean no client certificate is offered; only the server's
            // certificate chain is checked, by the default trust managers.
            sslContext.init(null, trustAllCerts, new SecureRandom());
            
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * 创建一个使用系统默认信任库的 TrustManager 数组
     * @return TrustManager 数组
     */
    private static TrustManager[] createTrustManagers() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // With a null KeyStore the factory loads the platform's default trust store.
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
