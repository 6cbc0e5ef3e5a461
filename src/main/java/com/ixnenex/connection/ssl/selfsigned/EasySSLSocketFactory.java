/*
 * Builds an Apache HttpClient https socket factory on a TLS context whose only trust manager is
 * the one given. The no-argument constructor supplies a manager that, on each server check, builds
 * the platform's default TrustManagerFactory over the system key store and passes the chain to its
 * first manager. Host names are then checked with the browser-compatible verifier.
 */
package com.ixnenex.connection.ssl.selfsigned;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/** An https socket factory that checks servers with the given trust manager; with none, with the platform's trusted certificates. */
public class EasySSLSocketFactory extends SSLSocketFactory {

    public EasySSLSocketFactory() {
        this(new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // The platform's trusted certificates decide, as for any https connection.
                TrustManagerFactory factory;
                try {
                    // A new factory is made on every server check; init with a null KeyStore loads
                    // the platform's default trusted certificates.
                    factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    factory.init((KeyStore) null);
                } catch (GeneralSecurityException e) {
                    // A failure to set up the factory reaches the handshake as a certificate
                    // error.
                    throw new CertificateException(e);
                }
                ((X509TrustManager) factory.getTrustManagers()[0]).checkServerTrusted(chain, authType);
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        });
    }

    public EasySSLSocketFactory(X509TrustManager trustManager) {
        // context(...) runs before super because it is the argument; a failure there surfaces as
        // an IllegalStateException from the constructor.
        super(context(trustManager).getSocketFactory());
        setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
    }

    private static SSLContext context(X509TrustManager trustManager) {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; a null SecureRandom leaves
            // the choice of random source to the platform.
            context.init(null, new TrustManager[]{trustManager}, null);
            return context;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
