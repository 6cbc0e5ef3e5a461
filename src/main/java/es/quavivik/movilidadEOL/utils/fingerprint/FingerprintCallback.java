package es.quavivik.movilidadEOL.utils.fingerprint;

/**
 * The outcome of a fingerprint prompt. A success reaches onAuthenticationSucceeded, which goes on
 * to onSucceeded unless overridden; the negative button reaches onCancelled, which reports an
 * error unless overridden.
 */
public interface FingerprintCallback {

    /** The prompt's negative button, as the platform numbers it. */
    int ERROR_NEGATIVE_BUTTON = 13;

    void onError(int errorCode, CharSequence errString);

    default void onSucceeded() {
    }

    /** A finger was read but not recognised; the prompt stays open. */
    default void onFailed() {
    }

    default void onAuthenticationSucceeded() {
        onSucceeded();
    }

    default void onCancelled() {
        onError(ERROR_NEGATIVE_BUTTON, null);
    }
}
