/*
 * Top-level forwards to UiHelpersKt, in a plain form and a Context-receiver form for both the
 * status bar colour and the error dialog, plus the success snackbar.
 */
package es.quavivik.movilidadEOL.utils.text

import android.content.Context
import androidx.coordinatorlayout.widget.CoordinatorLayout

// The helpers of UiHelpersKt under the names the Kotlin screens import.

fun setStatusBarColor(context: Context, color: Int, light: Boolean) =
    UiHelpersKt.changeStatusBarColor(context, color, light)

/**
 * Both functions compile to setStatusBarColor(Context, int, boolean), so without this JVM name the
 * two would clash.
 */
@JvmName("setStatusBarColorOf")
fun Context.setStatusBarColor(color: Int, light: Boolean) =
    UiHelpersKt.changeStatusBarColor(this, color, light)

fun showStandardErrorDialog(context: Context) = UiHelpersKt.showStandardErrorDialog(context)

fun showSuccessSnackBar(context: Context, layout: CoordinatorLayout?) =
    UiHelpersKt.showSuccessSnackBar(context, layout)

@JvmName("showStandardErrorDialogOf")
fun Context.showStandardErrorDialog() = UiHelpersKt.showStandardErrorDialog(this)
