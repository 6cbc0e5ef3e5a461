/*
 * Click listener that ignores every click, handed out as one shared instance.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering.userrecovering

import android.view.View

internal class NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {}

    companion object {
        val instance = NoOpClickListener()
    }
}
