package es.quavivik.movilidadEOL.utils.fingerprint;

/**
 * The outcome of a fingerprint prompt. A success reaches onAuthenticationSucceeded, which goes on
 * to onSucceeded unless overridden; an unrecognised finger reaches onAuthenticationFailed, then
 * onFailed. The negative button and a device or system that cannot ask report an error unless
 * their own method is overridden.
 */
public interface FingerprintCallback {

    /** The prompt's negative button, as the platform numbers it. */
    int ERROR_NEGATIVE_BUTTON = 13;
    /** No usable reader, as the platform numbers it. */
    int ERROR_HW_UNAVAILABLE = 1;
    /** No fingerprint enrolled on the device, as the platform numbers it. */
    int ERROR_NO_BIOMETRICS = 11;

    void onError(int errorCode, CharSequence errString);

    default void onSucceeded() {
    }

    /** A finger was read but not recognised; the prompt stays open. */
    default void onFailed() {
    }

    default void onAuthenticationSucceeded() {
        onSucceeded();
    }

    default void onAuthenticationFailed() {
        onFailed();
    }

    default void onCancelled() {
        onError(ERROR_NEGATIVE_BUTTON, null);
    }

    /** A hint for the user while the prompt is open (finger moved too fast...). */
    default void onHelp(int helpCode, CharSequence helpString) {
    }

    default void onPermissionNotGranted() {
        onError(ERROR_HW_UNAVAILABLE, null);
    }

    default void onBiometricNotSupported() {
        onError(ERROR_HW_UNAVAILABLE, null);
    }

    /** The device has a reader but no fingerprint enrolled. */
    default void onBiometricInvalid() {
        onError(ERROR_NO_BIOMETRICS, null);
    }

    default void onSdkVersionNotSupported() {
        onError(ERROR_HW_UNAVAILABLE, null);
    }

    /** The names the login and start screens give the same outcomes. */
    default void onNotSupported() {
        onBiometricNotSupported();
    }

    default void onNotAvailable() {
        onSdkVersionNotSupported();
    }

    default void onInvalidBiometric() {
        onBiometricInvalid();
    }

    default void onWrongAuthentication() {
        onAuthenticationFailed();
    }

    default void onRelease() {
    }

    default void onReset() {
    }
}
