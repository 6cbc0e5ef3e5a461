/*
 * Three outcomes a social login reports: a token, a cancellation, or an error.
 */
package es.quavivik.movilidadEOL.main.ui.social;

public interface SocialLoginCallback {
    void onTokenReceived(String token);

    void onCancel();

    void onError();
}
