/*
 * Adds the fragment only on a fresh start; after recreation the fragment manager restores the
 * existing one, so no second copy is stacked.
 */
package es.quavivik.movilidadEOL.home.ui.contact.offices

import android.os.Bundle
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.base.PrivateBaseActivity

/** Hosts OfficesFragment, the offices map and list. */
class OfficesActivity : PrivateBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.main_container, OfficesFragment()).commitNow()
        }
    }
}
