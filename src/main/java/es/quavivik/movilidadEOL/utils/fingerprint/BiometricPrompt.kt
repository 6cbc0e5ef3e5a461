package es.quavivik.movilidadEOL.utils.fingerprint

import android.content.Context
import android.os.Build
import android.os.CancellationSignal
import android.hardware.biometrics.BiometricPrompt as PlatformPrompt

/**
 * The system fingerprint prompt (Android 9 and later), reporting to a [FingerprintCallback].
 * Older systems report that no reader is available.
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
            callback.onError(ERROR_HW_UNAVAILABLE, null)
            return
        }
        val executor = context.mainExecutor
        val prompt = PlatformPrompt.Builder(context)
            .setTitle(title)
            .apply { subtitle?.let { setSubtitle(it) } }
            .apply { description?.let { setDescription(it) } }
            .setNegativeButton(negativeText, executor) { _, _ -> callback.onCancelled() }
            .build()
        prompt.authenticate(CancellationSignal(), executor, object : PlatformPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: PlatformPrompt.AuthenticationResult?) {
                callback.onAuthenticationSucceeded()
            }

            override fun onAuthenticationFailed() {
                callback.onFailed()
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                callback.onError(errorCode, errString)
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
        open fun setDescription(text: String) = apply { subtitle = text }
        fun setLegend(text: String) = apply { description = text }
        fun setCancelText(text: String) = apply { negativeText = text }
        fun setNegativeButtonText(text: String) = apply { negativeText = text }

        fun build() = BiometricPrompt(context, title, subtitle, description, negativeText)
    }

    companion object {
        /** The platform's code for a device without a usable reader. */
        const val ERROR_HW_UNAVAILABLE = 1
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
