package es.quavivik.movilidadEOL.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import es.quavivik.movilidadEOL.utils.text.UiHelpersKt

/**
 * Status bar colour and the standard error dialog, as the screens call them. colorRes is a color
 * resource; lightIcons false gives dark icons on a light bar.
 */
object StatusBarUtils {

    @JvmStatic
    fun setStatusBarColor(context: Context, colorRes: Int, lightIcons: Boolean) =
        UiHelpersKt.changeStatusBarColor(context, colorRes, lightIcons)

    fun setStatusBarAppearance(activity: FragmentActivity, context: Context, colorRes: Int, isDarkIcons: Boolean) =
        SystemUtils.setStatusBarAppearance(activity, context, colorRes, isDarkIcons)

    @JvmStatic
    fun showStandardErrorDialog(context: Context) = UiHelpersKt.showStandardErrorDialog(context)

    fun show(context: Context) = showStandardErrorDialog(context)
}

typealias ShowStandardErrorHolder = StatusBarUtils
typealias ErrorDialogUtils = StatusBarUtils

/** The activity-and-context form used by the profile screen. */
object StatusBarHelper {
    fun setStatusBarColor(activity: FragmentActivity, context: Context, colorRes: Int, isDarkIcons: Boolean) =
        SystemUtils.setStatusBarAppearance(activity, context, colorRes, isDarkIcons)
}
