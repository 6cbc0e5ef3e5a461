package es.quavivik.movilidadEOL.base

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.util.SparseArray
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Base of the app's activities: asks for a runtime permission and reports the user's answer to
 * the callback given for that request code.
 */
open class BaseActivity : AppCompatActivity() {

    interface PermissionResultCallback {
        fun onPermissionGranted(requestCode: Int)
        fun onPermissionDenied(requestCode: Int)
    }

    private val permissionCallbacks = SparseArray<PermissionResultCallback>()

    /**
     * Reports at once when the permission is already held; otherwise asks for it and reports the
     * answer in onRequestPermissionsResult. The map screen asks for the location permission.
     */
    fun requestPermissionWithCallback(
        activity: Activity,
        callback: PermissionResultCallback,
        requestCode: Int,
        permission: String = Manifest.permission.ACCESS_FINE_LOCATION
    ) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionGranted(requestCode)
            return
        }
        permissionCallbacks.put(requestCode, callback)
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val callback = permissionCallbacks.get(requestCode) ?: return
        permissionCallbacks.remove(requestCode)
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            callback.onPermissionGranted(requestCode)
        } else {
            callback.onPermissionDenied(requestCode)
        }
    }
}
