/*
 * Two Robolectric tests drive DialogState on a bare Activity and read the shown dialog back
 * through DialogState.getDialog after idling the main looper. The error dialog must show, lay out
 * its DialogButton entries inside llButtons and close when the button's own listener calls
 * dismissCurrent. The loading dialog must stay up until hideLoading closes it.
 */
package es.quavivik.movilidadEOL.utils

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.dialog.DialogButton
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The plain Application class replaces the app's own, so no app startup code runs before these
 * tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DialogStateTest {

    @Test
    fun errorDialogShowsItsButtonsAndTheButtonClosesIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var clicked = false
        val accept = DialogButton("Accept", R.style.pinkButtonLoginText, R.drawable.white_button_background,
            View.OnClickListener { clicked = true; DialogState.instance.dismissCurrent() })

        DialogState.instance.showError(activity, "Error", "Something failed", listOf(accept))
        // Runs what is waiting on the main looper, so the dialog is up before getDialog reads it.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = DialogState.getDialog()!!
        assertTrue(dialog.isShowing)

        // The first child of llButtons is expected to be the Accept button; both the flag and the
        // dismissal come from its listener.
        dialog.findViewById<LinearLayout>(R.id.llButtons).getChildAt(0).performClick()
        assertTrue(clicked)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun loaderShowsUntilHidden() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        DialogState.showLoading(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val loader = DialogState.getDialog()!!
        assertTrue(loader.isShowing)

        // No looper pass follows, so hideLoading is expected to close the dialog at once.
        DialogState.hideLoading()
        assertFalse(loader.isShowing)
    }
}
