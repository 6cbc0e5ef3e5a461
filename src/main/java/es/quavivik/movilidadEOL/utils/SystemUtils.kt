/*
 * Groups stateless helpers that an Android screen calls directly. They cover status bar and window
 * flags, hiding the keyboard, location checks, and intents for settings, PDFs and file picking.
 * They also cover the app language, device and version info, and phone masking. Calls share no
 * state apart from three fixed Locale values that the language helpers compare with the default
 * locale. Methods that launch activities with startActivityForResult leave the result to the
 * caller's onActivityResult, keyed by the request code passed in or, for the file picker, the
 * fixed code 1.
 */
package es.quavivik.movilidadEOL.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.util.Locale

object SystemUtils {

    @JvmField val instance = this

    /**
     * Only the language codes of these locales are compared; their empty country part plays no
     * role.
     */
    private val spanishLocale = Locale("es", "")
    private val englishLocale = Locale.ENGLISH
    private val catalanLocale = Locale("ca", "")

    /**
     * Assigning systemUiVisibility replaces every flag already set on the decor view, not only the
     * light status bar flag: true writes 0 and false writes SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. The
     * color resource is resolved through the given context, not the activity.
     */
    fun setStatusBarAppearance(activity: FragmentActivity, context: Context, colorRes: Int, isDarkIcons: Boolean) {
        val decorView = activity.window.peekDecorView()
        decorView.systemUiVisibility = if (isDarkIcons) 0 else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        val window = activity.window
        window?.statusBarColor = ContextCompat.getColor(context, colorRes)
    }

    /**
     * This and changeStatusBarColor forward unchanged to setStatusBarAppearance, so any change
     * there affects all three entry points.
     */
    fun setStatusBarColor(activity: FragmentActivity, context: Context, colorRes: Int, isDarkIcons: Boolean) =
        setStatusBarAppearance(activity, context, colorRes, isDarkIcons)

    fun changeStatusBarColor(activity: FragmentActivity, context: Context, colorRes: Int, isDarkIcons: Boolean) =
        setStatusBarAppearance(activity, context, colorRes, isDarkIcons)

    /**
     * Adds FLAG_LAYOUT_NO_LIMITS so the layout may extend past the system bars. A later call with
     * false leaves that window flag in place and only rewrites the visibility flags: 0 for true,
     * the light status bar flag for false.
     */
    fun setFullScreen(activity: FragmentActivity, fullscreen: Boolean) {
        val window = activity.window
        if (null != window) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }

        val decorView = activity.window.peekDecorView()
        decorView.systemUiVisibility = if (fullscreen) {
            0
        } else {
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    @Suppress("DEPRECATION")
    fun hideKeyboard(activity: FragmentActivity?) {
        // Returns without effect when the activity is null or yields no InputMethodManager; with
        // no focused view, the window token passed is null.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Returns the DISPLAY_NAME column of the first row when the content resolver answers the
     * query, and the raw uri.path when it returns no cursor; the empty string is only the starting
     * value.
     */
    fun getFilePathFromUri(activity: FragmentActivity, uri: Uri): String {
        var result: String = ""
        val file = File(uri.path)
        val filePath = file.absolutePath
        if (filePath != null) {
            val returnCursor: Cursor? = activity.contentResolver.query(uri, null, null, null, null)
            if (returnCursor != null) {
                returnCursor.moveToFirst()
                result = returnCursor.getString(returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                returnCursor.close()
            } else {
                result = uri.path
            }
        }
        return result
    }

    /**
     * Maps the code from getCurrentLanguage to an English label, so any unsupported default
     * language reads as Spanish.
     */
    fun getLanguageName(): String {
        return when (getCurrentLanguage()) {
            englishLocale.language -> "English"
            catalanLocale.language -> "Catalan"
            else -> "Spanish"
        }
    }

    /**
     * Compares only the language part of the default locale; on a French device, for example, no
     * branch matches and the Spanish code is returned.
     */
    fun getCurrentLanguage(): String {
        return if (Locale.getDefault().language == spanishLocale.language) {
            spanishLocale.language
        } else if (Locale.getDefault().language == englishLocale.language) {
            englishLocale.language
        } else if (Locale.getDefault().language == catalanLocale.language) {
            catalanLocale.language
        } else {
            spanishLocale.language
        }
    }

    /**
     * Reports true when either the GPS or the network provider is on; a provider whose check
     * throws is logged and counted as off.
     */
    fun isLocationEnabled(ctx: Context): Boolean {
        val locationManager: LocationManager = ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // getting GPS status
        val isGPSEnabled = try { locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) } catch (e: Exception) { Log.e("error", e.message); false }
        // getting network status
        val isNetworkEnabled = try { locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) } catch (e: Exception) { Log.e("error", e.message); false }

        return isGPSEnabled || isNetworkEnabled
    }

    /**
     * The settings screen returns to the activity's onActivityResult with this requestCode, where
     * the caller can run isLocationEnabled again.
     */
    fun openLocationSettings(ctx: Activity, requestCode: Int) {
        val myIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        ctx.startActivityForResult(myIntent, requestCode)
    }

    fun getDeviceModel(): String = Build.MODEL

    fun getAndroidVersion(): String = Build.VERSION.RELEASE

    fun getSpanishLocale(): Locale = spanishLocale

    fun getEnglishLocale(): Locale = englishLocale

    fun getCatalanLocale(): Locale = catalanLocale

    /**
     * Any failure, such as the package lookup throwing, is logged and yields an empty string.
     */
    fun getAppVersionName(context: Context): String {
        return try {
            val c = context.packageManager.getPackageInfo(context.packageName, 0)
            c.versionName
        } catch (e: Exception) {
            Log.e("Error", e.message)
            ""
        }
    }

    fun openPdf(context: Context, title: String, file: File) {
        try {
            // Below API 24 the file is shared as a file URI inside a chooser titled with title;
            // NEW_TASK goes on the chooser so a non-activity context can start it.
            val intent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(Uri.fromFile(file), "application/pdf")
                    flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                }.let {
                    Intent.createChooser(it, title)
                }.apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            } else {
                // From API 24 a FileProvider URI under the authority packageName plus
                // ".fileprovider" is used, and read permission on it is granted to the viewer.
                Intent(Intent.ACTION_VIEW).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    val uri: Uri = try {
                        val photoURI = FileProvider.getUriForFile(context, context.applicationContext.packageName + ".fileprovider", file)
                        photoURI
                    } catch (e: IllegalArgumentException) {
                        Uri.fromFile(file)
                    }
                    setDataAndType(uri, "application/pdf")
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            }
            // If this or any step before it throws, for example when no app can show PDFs, the
            // catch below ends the call with no effect and no log.
            context.startActivity(intent)
        } catch (e: Exception){}
    }

    fun openFilePicker(activity: FragmentActivity) {
        val documentsPdfUri = arrayOf("image/*", "application/pdf")
        val mediaIntent = Intent(Intent.ACTION_GET_CONTENT)
        mediaIntent.putExtra(Intent.EXTRA_MIME_TYPES, documentsPdfUri)
        mediaIntent.type = "*/*"
        mediaIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivityForResult(mediaIntent, 1)
    }

    /**
     * Keeps the first four characters when a plus sign appears anywhere, otherwise the first two,
     * then appends four asterisks and the last two characters. For example, "+34612345678" gives
     * "+346****78" and "612345678" gives "61****78". Strings of four characters or fewer come back
     * unchanged.
     */
    fun maskPhone(phone: String): String {
        return if (phone.length>4) {
            val lastDigits = phone.substring(phone.length - 2, phone.length)
            (if (phone.contains("+")) phone.substring(0, 4) else phone.substring(0, 2)) + "****" + lastDigits
        } else {
            phone
        }
    }

}
