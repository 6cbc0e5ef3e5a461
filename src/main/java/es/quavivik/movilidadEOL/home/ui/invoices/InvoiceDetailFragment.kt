/*
 * onViewCreated reads all data from the host by casting activity to InvoicesActivity, so any other
 * host throws ClassCastException. It fills the header, the breakdown, the pay button and the
 * download request once. callDownloadBill shows the loading dialog and asks InvoicesViewModel;
 * billLiveData then brings the bytes that are saved as a PDF, while bill or authentication errors
 * show the view model's error dialog. Each of these observers dismisses the loading dialog first.
 */
package es.quavivik.movilidadEOL.home.ui.invoices

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.binding.InvoicesDetailFragmentBinding
import es.quavivik.movilidadEOL.components.InvoiceSummaryComponent
import es.quavivik.movilidadEOL.data.models.bills.NEOLDownloadBillRequest
import es.quavivik.movilidadEOL.domain.bills.PriceItem
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.FormatUtils

/**
 * A bill's detail (start of nav_invoices in InvoicesActivity): date, amount, address and the
 * breakdown of the bill details the activity was started with; the bill can be downloaded and,
 * while it is pending, paid.
 */
class InvoiceDetailFragment : Fragment() {

    private var listener: InvoicesView? = null
    private lateinit var viewModel: InvoicesViewModel
    private var billNumber = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host implementing InvoicesView gets the back and pay actions; otherwise listener
        // stays null and those taps do nothing.
        if (context is InvoicesView) listener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        InvoicesDetailFragmentBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(InvoicesViewModel::class.java)
        val host = activity as InvoicesActivity
        val main = host.billDetail?.mainDto
        // Taken from the details' main data first, then from the bill, else empty; the pay filter
        // and the download request both use this value.
        billNumber = main?.billNumber ?: host.bill?.billNumber ?: ""
        view.findViewById<TextView>(R.id.tvTitle).text = host.emissionDate
        view.findViewById<TextView>(R.id.tvAmount).text = host.paymentAmount
        view.findViewById<TextView>(R.id.tvAddress).text = host.contractAddress?.let { viewModel.formatAddress(it) }

        val breakdown = host.billDetail?.desglose
        val items = ArrayList<PriceItem>()
        // Position fixes the colour: index i picks LEGEND_COLOURS[i], so energy, power, services
        // and others take colours 0 to 3. A null amount is skipped and the rest keep their
        // colours; with potencia null, items hold energy, services and others in colours 0, 2 and
        // 3.
        listOf(R.string.ENERGY to breakdown?.energia, R.string.POWER to breakdown?.potencia,
            R.string.SERVICES to breakdown?.servicios, R.string.OTHERS to breakdown?.otros).forEachIndexed { i, (name, amount) ->
            amount?.let { items.add(PriceItem(getString(name), LEGEND_COLOURS[i], FormatUtils.formatDecimal(it))) }
        }
        view.findViewById<InvoiceSummaryComponent>(R.id.invoiceSummary).setElements(items)
        // view.post runs the graph update later on the UI thread, after onViewCreated has
        // returned.
        view.post(UpdateGraphRunnable(items, this))

        view.findViewById<View>(R.id.ivBack).setOnClickListener { listener?.closeInvoices() }
        // Pay shows only when the pending list has a bill with this number; a null list or no
        // match hides it.
        val pending = host.pendingBills?.filter { it.billNumber == billNumber }
        view.findViewById<View>(R.id.btPayInvoice).visibility = if (pending.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.btPayInvoice).setOnClickListener {
            host.pendingBills?.let { listener?.goToPayment(billNumber, it, 2) }
        }
        // Built once from the host's values at view creation; later changes on the host do not
        // reach it.
        val request = NEOLDownloadBillRequest(billNumber, host.bill?.reference, host.billSec, host.bill?.holderCompanyCode,
            main?.businessLine, null, host.statePay, host.paymentAmount, false, host.contractNumber, host.bill?.clientId)
        view.findViewById<View>(R.id.btDownload).setOnClickListener(DownloadBillClickListener(request, this))

        viewModel.billLiveData.observe(viewLifecycleOwner, Observer { bytes ->
            DialogState.dismissCurrent()
            context?.let { viewModel.saveInvoicePdf(bytes, it, billNumber) }
        })
        // One observer serves both error streams; it needs both context and activity, so once
        // detached only the dismissal happens.
        val error = Observer<Any?> {
            DialogState.dismissCurrent()
            val ctx = context ?: return@Observer
            activity?.let { viewModel.showErrorDialog(ctx, it) }
        }
        viewModel.billErrorLiveData.observe(viewLifecycleOwner, error)
        viewModel.authErrorLiveData.observe(viewLifecycleOwner, error)
    }

    fun callDownloadBill(request: NEOLDownloadBillRequest) {
        DialogState.showLoading(context)
        viewModel.downloadBill(request)
    }

    private companion object {
        /**
         * Matches the breakdown order above: four colours for four categories.
         */
        val LEGEND_COLOURS = intArrayOf(Color.rgb(0, 120, 200), Color.rgb(240, 150, 0), Color.rgb(0, 160, 90), Color.GRAY)
    }
}
