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

    /** A non-fatal hint from the sensor (e.g. move the finger). */
    default void onHelp(int helpCode, CharSequence helpString) {
    }

    default void onAuthenticationFailed() {
        onFailed();
    }

    default void onNotSupported() {
    }

    default void onNotAvailable() {
    }

    default void onPermissionNotGranted() {
    }

    default void onBiometricNotSupported() {
    }

    default void onSdkVersionNotSupported() {
    }

    default void onBiometricInvalid() {
    }

    default void onInvalidBiometric() {
    }

    default void onWrongAuthentication() {
    }

    default void onRelease() {
    }

    default void onReset() {
    }
}
