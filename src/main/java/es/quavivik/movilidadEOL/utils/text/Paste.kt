package es.quavivik.movilidadEOL.utils.text

import android.widget.EditText

/** Turns off selection and paste on this field (see PasteBlockerKt). */
fun EditText.disablePaste() = PasteBlockerKt.disablePaste(this)
