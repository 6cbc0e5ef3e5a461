/*
 * When run, draws the given price items into the invoice summary graph of the detail fragment;
 * nothing happens if the fragment has no view or the component is absent.
 */
package es.quavivik.movilidadEOL.home.ui.invoices

import es.quavivik.movilidadEOL.ResourceIds
import es.quavivik.movilidadEOL.components.InvoiceSummaryComponent
import es.quavivik.movilidadEOL.domain.bills.PriceItem

class UpdateGraphRunnable(private val list: ArrayList<PriceItem>, private val fragment:InvoiceDetailFragment): Runnable
{
    override fun run() {
        val component = fragment.view?.findViewById<InvoiceSummaryComponent>(ResourceIds.invoiceSummary)
        component?.setUpGraph(list)
    }
}
