/*
 * Wraps the platform biometric prompt and turns its results into FingerprintCallback calls.
 * Builder collects the texts and build makes the prompt object. authenticate first rules out an
 * old system, a missing reader and missing permissions, reporting the first of these and
 * returning, then shows the system dialog. The two nested builders below are this Builder under
 * other names; BiometricAuthenticator.Builder differs only in where setDescription writes.
 */
package es.quavivik.movilidadEOL.utils.fingerprint

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.CancellationSignal
import android.hardware.biometrics.BiometricPrompt as PlatformPrompt

/**
 * The system fingerprint prompt (Android 9 and later), reporting to a [FingerprintCallback].
 * Older systems, devices without a reader and a missing permission are reported before asking.
 */
class BiometricPrompt private constructor(
    private val context: Context,
    private val title: String,
    private val subtitle: String?,
    private val description: String?,
    private val negativeText: String
) {

    fun authenticate(callback: FingerprintCallback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            callback.onNotAvailable()
            return
        }
        if (!FingerprintHelper.isHardwareDetected(context)) {
            callback.onNotSupported()
            return
        }
        // Stops only when both permissions are refused; either one granted is enough to go on.
        if (context.checkSelfPermission(Manifest.permission.USE_BIOMETRIC) != PackageManager.PERMISSION_GRANTED &&
            context.checkSelfPermission(Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionNotGranted()
            return
        }
        // The negative button and the result callbacks both run on the main thread's executor, so
        // callback methods may touch views.
        val executor = context.mainExecutor
        val prompt = PlatformPrompt.Builder(context)
            .setTitle(title)
            .apply { subtitle?.let { setSubtitle(it) } }
            .apply { description?.let { setDescription(it) } }
            .setNegativeButton(negativeText, executor) { _, _ -> callback.onCancelled() }
            .build()
        // The cancellation signal is not kept, so the dialog closes only through its button, a
        // result or an error.
        prompt.authenticate(CancellationSignal(), executor, object : PlatformPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: PlatformPrompt.AuthenticationResult?) {
                callback.onAuthenticationSucceeded()
            }

            // Passes through onWrongAuthentication and onAuthenticationFailed to onFailed, unless
            // one of them is overridden.
            override fun onAuthenticationFailed() {
                callback.onWrongAuthentication()
            }

            override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence?) {
                callback.onHelp(helpCode, helpString)
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                // With no fingerprint enrolled, the platform's error text is dropped: by default
                // onInvalidBiometric ends in onError(11, null). Other codes pass on with their
                // text.
                if (errorCode == FingerprintCallback.ERROR_NO_BIOMETRICS) {
                    callback.onInvalidBiometric()
                } else {
                    callback.onError(errorCode, errString)
                }
            }
        })
    }

    /** setDescription gives the line under the title, setLegend the text below it. */
    open class Builder(private val context: Context) {
        protected var title: String = ""
        protected var subtitle: String? = null
        protected var description: String? = null
        protected var negativeText: String = ""

        fun setTitle(text: String) = apply { title = text }
        fun setSubtitle(text: String) = apply { subtitle = text }
        /**
         * Writes subtitle, so when setSubtitle and setDescription are both called the later call
         * wins; BiometricAuthenticator.Builder overrides this to write description.
         */
        open fun setDescription(text: String) = apply { subtitle = text }
        fun setLegend(text: String) = apply { description = text }
        fun setCancelText(text: String) = apply { negativeText = text }
        fun setNegativeButtonText(text: String) = apply { negativeText = text }

        /**
         * The platform builder refuses an empty title or negative-button text, so both setters
         * must be called or authenticate throws.
         */
        fun build() = BiometricPrompt(context, title, subtitle, description, negativeText)
    }
}

/** The same prompt as the login screen builds it. */
object FingerprintPrompt {
    class BiometricPromptBuilder(context: Context) : BiometricPrompt.Builder(context)
}

/** The same prompt as the fingerprint screen builds it: setSubtitle, then setDescription below. */
class BiometricAuthenticator {
    class Builder(context: Context) : BiometricPrompt.Builder(context) {
        override fun setDescription(text: String) = apply { description = text }
    }
}
