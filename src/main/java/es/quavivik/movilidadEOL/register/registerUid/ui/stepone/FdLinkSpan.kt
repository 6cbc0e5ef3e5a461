/*
 * Clickable text span that asks the fragment's registerListener to open the FD document; if
 * registerListener is null, a tap does nothing.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.stepone

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import es.quavivik.movilidadEOL.register.RegisterUidActivity

class FdLinkSpan(
    context: Context,
    private val fragment: RegisterStepOneFragment,
    builder: SpannableStringBuilder,
    start: String,
    end: String,
    text: String
) : ClickableSpan() {
    override fun onClick(view: View) {
        val listener = fragment.registerListener ?: return
        listener.openDocument(RegisterUidActivity.DocumentType.FD)
    }

    /**
     * Since super is not called, neither the default link colour nor an underline is applied; the
     * text keeps its normal paint.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
