package es.quavivik.movilidadEOL.home.ui.myprofile.datacontact

import android.os.Bundle

/** The navigation argument "type" this screen is opened with (empty when not given). */
data class EditUserContactFragmentArgs(val type: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditUserContactFragmentArgs = EditUserContactFragmentArgs(bundle.getString("type") ?: "")
    }
}
