/*
 * Checks EditTextWithError under Robolectric. An error set on it reads back and clears to null.
 * Text set on its inner R.id.etConfigurable EditText shows through the component's own text and
 * reaches the TextWatcher given to it.
 */
package es.quavivik.movilidadEOL.components

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import es.quavivik.movilidadEOL.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EditTextWithErrorTest {

    @Test
    fun showsAndClearsItsErrorAndTellsTheWatcherOfTyping() {
        val field = EditTextWithError(ApplicationProvider.getApplicationContext())
        var changes = 0
        field.setTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { changes++ }
        })
        // The watcher is set first and initTextWatcher runs after it. The count check below
        // expects the single setText to reach afterTextChanged exactly once, so changes must be 1
        // and not 0 or 2.
        field.initTextWatcher()

        field.error = "Compulsory field"
        assertEquals("Compulsory field", field.error)

        (field.getInnerEditText(R.id.etConfigurable) as EditText).setText("12345")
        assertEquals("12345", field.text)
        assertEquals(1, changes)

        field.clearError()
        assertNull(field.error)
    }
}
