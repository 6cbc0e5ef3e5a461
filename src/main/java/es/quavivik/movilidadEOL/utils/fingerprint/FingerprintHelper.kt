package es.quavivik.movilidadEOL.utils.fingerprint

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object FingerprintHelper {

    /** True when the device has a fingerprint reader the prompt can use. */
    @JvmStatic
    fun isHardwareDetected(context: Context?): Boolean =
        context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
}
