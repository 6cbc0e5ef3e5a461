/*
 * Shows the offer card with a click-through once a URL response arrives, unless the current
 * contract is an MDS contract. The card is only ever made visible here; a null response or URL
 * leaves it as it was.
 */
package es.quavivik.movilidadEOL.home.ui.inithome

import android.view.View
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import es.quavivik.movilidadEOL.ResourceIds
import es.quavivik.movilidadEOL.analytics.HomeAnalytics
import es.quavivik.movilidadEOL.data.models.NEOLURLResponse

class UrlObserver(private val homeFragment: HomeFragment) : Observer<NEOLURLResponse?> {
    override fun onChanged(it: NEOLURLResponse?) {
        it?.also {
            val contract = homeFragment.contract
            if(contract==null || !contract.isMdsContract)
            {
                it.url?.also{ url ->
                    homeFragment.requireView().findViewById<CardView>(ResourceIds.cardViewOffer).visibility =
                        View.VISIBLE
                    homeFragment.requireView().findViewById<CardView>(ResourceIds.cardViewOffer).setOnClickListener(OfferClickListener(url, this))
                }
            }
        }

    }

    /**
     * Tapping the card records a suggestion analytics event, then opens the URL through the
     * fragment's data callback, which is skipped if that callback is null.
     */
    class OfferClickListener(private val url: String, private val parentObserver: UrlObserver) : View.OnClickListener {
        override fun onClick(view: View?) {
            HomeAnalytics.instance.trackSuggestionClicked(parentObserver.homeFragment.context, "ofertas segun consumo")
            parentObserver.homeFragment.dataCallback?.openUrl(url)
        }
    }
}
