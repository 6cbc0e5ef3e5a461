package es.quavivik.movilidadEOL.home.ui.myprofile.datacontact

import android.os.Bundle

/** The navigation argument "number" this screen is opened with (empty when not given). */
data class EditPhoneFragmentArgs(val number: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditPhoneFragmentArgs = EditPhoneFragmentArgs(bundle.getString("number") ?: "")
    }
}
