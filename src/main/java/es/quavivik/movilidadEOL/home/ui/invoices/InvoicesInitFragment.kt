/*
 * The flow runs house, contract, bills, details. onHouseClick stores the house, picks its first
 * active contract, redraws the contract rows and calls requestBills; the listAll reply goes to
 * showBills, which groups the bills by date into InvoiceDatesAdapter. A bill tap calls
 * onInvoiceSelected, and the details reply sends the stored bill, contract number, house address
 * and unpaid bills to goToInvoiceDetail. Both requests show the loading dialog and every observer
 * dismisses it first.
 */
package es.quavivik.movilidadEOL.home.ui.invoices

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.binding.InvoicesInitBinding
import es.quavivik.movilidadEOL.data.models.bills.NEOLBill
import es.quavivik.movilidadEOL.data.models.bills.NEOLBillDetailsRequest
import es.quavivik.movilidadEOL.data.models.bills.NEOLListAllRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLContract
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.home.ui.inithome.HomeNavigator
import es.quavivik.movilidadEOL.home.ui.management.ManagementCallback
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.NeolHouseUtils

/**
 * The invoices tab (invoices_fragment): the selected house's active contracts, and the bills of the
 * selected one grouped by date. A picked bill opens its detail once its details arrive; the pending
 * button opens the payment of pending invoices.
 */
class InvoicesInitFragment : Fragment(), HouseListAdapter.OnHouseClickListener, InvoiceDatesAdapter.OnBillSelectedListener {

    /**
     * Empty means the house has no active contract; requestBills then shows an empty list without
     * calling the server.
     */
    var selectedContractNumber = ""
    var selectedContract: NEOLContract? = null
    private var house: NEOLHouse? = null
    /**
     * Set on tap and read when the details arrive, so a reply always opens the bill tapped last.
     */
    private var selectedBill: NEOLBill? = null
    /**
     * The list last shown, kept so the detail screen receives its unpaid bills.
     */
    private var bills: List<NEOLBill> = emptyList()
    private lateinit var viewModel: InvoicesInitViewModel
    private var dataCallback: HomeNavigator? = null
    private var managementListener: ManagementCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Either callback may be missing; the calls through it are then skipped.
        if (context is HomeNavigator) dataCallback = context
        if (context is ManagementCallback) managementListener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        InvoicesInitBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(InvoicesInitViewModel::class.java)
        viewModel.listAllResult.observe(viewLifecycleOwner, Observer { response ->
            DialogState.dismissCurrent()
            // A null response or a null bills list shows an empty list.
            showBills(response?.bills.orEmpty())
        })
        viewModel.billDetailsResult.observe(viewLifecycleOwner, Observer { details ->
            DialogState.dismissCurrent()
            val bill = selectedBill ?: return@Observer
            dataCallback?.goToInvoiceDetail(bill, selectedContractNumber, details, null, bill.emissionDate ?: "",
                bill.amount?.toString() ?: "", house?.address, bill.statePay ?: "", bill.secBill ?: "",
                ArrayList(bills.filter { it.isPaid() == false }))
        })
        val error = Observer<Any?> {
            DialogState.dismissCurrent()
            val ctx = context ?: return@Observer
            // The same generic dialog serves all three error streams, and it needs a context.
            DialogState.showGenericError(ctx, getString(R.string.MODAL_GENERIC_ERROR_TITLE), getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION), arrayListOf())
        }
        viewModel.listAllErrorResult.observe(viewLifecycleOwner, error)
        viewModel.listAllFailure.observe(viewLifecycleOwner, error)
        viewModel.billDetailsErrorResult.observe(viewLifecycleOwner, error)

        view.findViewById<View>(R.id.btShowPendingPayment).setOnClickListener { managementListener?.goToPendingPayment("facturas") }
        view.findViewById<View>(R.id.btnHouseChooser).setOnClickListener {
            val act = activity ?: return@setOnClickListener
            // The sorted houses and the current house go to the dialog together with this
            // fragment, which implements OnHouseClickListener.
            DialogState.showHouses(act, act, NeolHouseUtils.getSortedHouses(), house, this)
        }
        // On each view creation the stored house, when there is one, goes through the same path as
        // a user pick; with none, the screen stays empty.
        NeolHouseUtils.resolveSelectedHouse()?.let { onHouseClick(it) }
    }

    override fun onHouseClick(house: NEOLHouse) {
        this.house = house
        NeolHouseUtils.setSelectedHouse(house)
        requireView().findViewById<TextView>(R.id.tvHouseAlias).text = NeolHouseUtils.getHouseDisplayName(house)
        // The first active contract is chosen by default; without one the number stays empty and
        // no contract row is checked.
        val first = NeolHouseUtils.getActiveContracts(house).firstOrNull()
        selectedContract = first
        selectedContractNumber = first?.contractNumber ?: ""
        renderContracts()
        requestBills()
    }

    /** One row per active contract of the house; the selected one is marked. */
    fun renderContracts() {
        val container = requireView().findViewById<LinearLayout>(R.id.llContractsContainer)
        // Rebuilt from scratch on each call, so rows never pile up across house changes.
        container.removeAllViews()
        for (contract in NeolHouseUtils.getActiveContracts(house)) {
            val row = layoutInflater.inflate(R.layout.invoices_directions_item, container, false)
            row.findViewById<TextView>(R.id.tvTitleHouses).text = contract.contractNumber
            row.findViewById<TextView>(R.id.tvTypeContracts).text = contract.productName
            // INVISIBLE rather than GONE keeps the check's space, so checked and unchecked rows
            // line up.
            row.findViewById<View>(R.id.ivCheck).visibility = if (contract.contractNumber == selectedContractNumber) View.VISIBLE else View.INVISIBLE
            // ContractClickListener gets the contract and this fragment; selectedContract,
            // selectedContractNumber, renderContracts and requestBills are public and within its
            // reach.
            row.setOnClickListener(ContractClickListener(contract, this))
            container.addView(row)
        }
    }

    fun requestBills() {
        // Without a house or client id nothing is requested and the current list stays.
        val clientId = house?.idClient ?: return
        // showBills returns Unit, so this clears the list and exits early in one step.
        if (selectedContractNumber.isEmpty()) return showBills(emptyList())
        DialogState.showLoading(context)
        viewModel.fetchBills(NEOLListAllRequest(clientId, listOf(selectedContractNumber)))
    }

    private fun showBills(list: List<NEOLBill>) {
        bills = list
        val recycler = requireView().findViewById<RecyclerView>(R.id.rvInvoicesYear)
        recycler.layoutManager = LinearLayoutManager(context)
        // Bills are sorted by date before grouping; an empty list skips both and gives no groups.
        val groups = if (list.isEmpty()) emptyList() else viewModel.groupBillsByDate(viewModel.sortBillsByDate(list))
        recycler.adapter = InvoiceDatesAdapter(requireContext(), groups, false, null, this)
    }

    override fun onInvoiceSelected(bill: NEOLBill) {
        selectedBill = bill
        DialogState.showLoading(context)
        // Client id and company code come from the house and the selected contract, not from the
        // bill; either may be null here.
        viewModel.fetchBillDetails(NEOLBillDetailsRequest(house?.idClient, selectedContract?.codEmpresaTitular, bill.billNumber,
            bill.secBill, selectedContract?.businessLine, selectedContractNumber, "5", "5", "N", "N", "N", "1"))
    }
}
