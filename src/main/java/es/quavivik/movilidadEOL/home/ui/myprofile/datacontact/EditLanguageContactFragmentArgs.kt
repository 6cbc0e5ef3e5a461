package es.quavivik.movilidadEOL.home.ui.myprofile.datacontact

import android.os.Bundle

/** The navigation argument "language" this screen is opened with (empty when not given). */
data class EditLanguageContactFragmentArgs(val language: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditLanguageContactFragmentArgs = EditLanguageContactFragmentArgs(bundle.getString("language") ?: "")
    }
}
