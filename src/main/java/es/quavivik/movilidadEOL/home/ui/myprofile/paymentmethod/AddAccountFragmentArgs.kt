package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod

import android.os.Bundle

/** The navigation argument "flowId" this screen is opened with: a removal's flow, null for a plain new account. */
data class AddAccountFragmentArgs(val flowId: String?) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddAccountFragmentArgs = AddAccountFragmentArgs(bundle.getString("flowId"))
    }
}
