/*
 * Passes its fixed download request to the detail fragment's callDownloadBill whenever the view it
 * is attached to is tapped.
 */
package es.quavivik.movilidadEOL.home.ui.invoices

import android.view.View

import es.quavivik.movilidadEOL.data.models.bills.NEOLDownloadBillRequest

class DownloadBillOnClickListener(private val request: NEOLDownloadBillRequest,private val fragment: InvoiceDetailFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.callDownloadBill(request)
    }
}
