/*
 * Handles a tap on the last bill's details. It shows a loading dialog, records an analytics event,
 * refreshes the fragment's bill list from the activity's pending payment data, then asks the view
 * model for the bill details. The request is sent only when the current contract has both a
 * contract number and a holder company code; otherwise the loading dialog is dismissed at once.
 */
package es.quavivik.movilidadEOL.home.ui.inithome

import android.view.View
import es.quavivik.movilidadEOL.analytics.InvoiceAnalytics
import es.quavivik.movilidadEOL.base.PrivateBaseActivity
import es.quavivik.movilidadEOL.data.models.bills.NEOLBillDetailsRequest
import es.quavivik.movilidadEOL.data.models.home.NEOLLastBill
import es.quavivik.movilidadEOL.utils.DialogState

class BillDetailsClickListener(
    private val billDate: String,
    private val homeFragment: HomeFragment,
    private val nEOLLastBill: NEOLLastBill
): View.OnClickListener
{
    // If the activity is not a PrivateBaseActivity, or it has no pending invoices or houses, the
    // bill list is left untouched.
    override fun onClick(view: View?) {
        DialogState.showLoading(homeFragment.context)
        InvoiceAnalytics.INSTANCE.trackHomeInvoiceDetail(homeFragment.context)
        (homeFragment.activity as? PrivateBaseActivity)?.pendingPaymentInvoices?.also { response ->
            response.houses?.also { houses ->
                val housesToProcess = houses.filter {
                    (it.alias?.equals(homeFragment.house?.alias, true) ?: false)
                }

                // bills is rebuilt from the last house whose alias matches homeFragment.house's
                // alias, ignoring case. With no match bills keeps its previous contents.
                if (housesToProcess.isNotEmpty()) {
                    val house = housesToProcess.last()
                    // The list is replaced even when the matching house has no contracts, which
                    // leaves it empty.
                    homeFragment.bills = ArrayList()
                    house.contracts?.forEach { contract ->
                        contract.bills?.also {
                            if (it.isNotEmpty())
                                homeFragment.bills?.addAll(it.toList())
                        }
                    }
                }
            }
        }
        homeFragment.contract?.contractNumber?.let { contractNumberPartner ->
            homeFragment.contract?.codEmpresaTitular?.let { cmPartner ->
                homeFragment.homeViewModel.fetchBillDetails(
                    NEOLBillDetailsRequest(
                        homeFragment.clientId,
                        cmPartner,
                        contractNumberPartner, nEOLLastBill.billSEC, billDate, homeFragment.contract?.contractNumber, "5",
                        "5", "N", "N", "N", "1"
                    )
                )
                // Returning here leaves the loading dialog showing; only the path without both
                // codes dismisses it in this method.
                return
            }
        }
        DialogState.dismissCurrent()
    }

}
