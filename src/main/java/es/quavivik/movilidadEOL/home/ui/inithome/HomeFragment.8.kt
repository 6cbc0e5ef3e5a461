package es.quavivik.movilidadEOL.home.ui.inithome

import android.view.View
import androidx.fragment.app.Fragment
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.perf.metrics.Trace
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.HomeAnalytics
import es.quavivik.movilidadEOL.analytics.InvoiceAnalytics
import es.quavivik.movilidadEOL.binding.HomeScreenBinding
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.bills.NEOLBill
import es.quavivik.movilidadEOL.data.models.bills.NEOLBillDetailsResponse
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsResponse
import es.quavivik.movilidadEOL.data.models.contract.NEOLContractDetailResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLHomeHappyRecommendationResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLLastBill
import es.quavivik.movilidadEOL.data.models.login.NEOLContract
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.home.ui.inithome.cardlayout.ContractPageChangeListener
import es.quavivik.movilidadEOL.home.ui.inithome.cardlayout.ContractPagerAdapter
import es.quavivik.movilidadEOL.home.ui.invoices.HouseListAdapter
import es.quavivik.movilidadEOL.home.ui.management.ManagementController
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.SystemUtils
import es.quavivik.movilidadEOL.utils.text.showStandardErrorDialog

/**
 * Home screen fragment. It also receives house-list clicks, contract pager page changes and
 * contract-detail requests through the listener interfaces it implements.
 */
class HomeFragment : Fragment(),
    HouseListAdapter.OnHouseClickListener,
    ContractPageChangeListener.OnContractPageListener,
    ContractPagerAdapter.OnContractDetailListener
{
    private lateinit var homeViewModel: InitHomeViewModel
    private var binding: HomeScreenBinding? = null

    private var contractsShimmer: ShimmerFrameLayout? = null
    private var billsShimmer: ShimmerFrameLayout? = null
    private var lastInvoiceShimmer: ShimmerFrameLayout? = null


    private var adapter: ContractPageChangeListener? = null
    private var managementController: ManagementController? = null
    private var managementListener: ManagementCallback? = null
    private var contract: NEOLContract? = null
    private var house: NEOLHouse? = null
    private var consumptionDetails: NEOLConsumptionDetailsResponse? = null
    private var billDetails: NEOLBillDetailsResponse? = null
    private var lastBill: NEOLLastBill? = null
    private var bills: ArrayList<NEOLBill>? = null
    private var billsLoaded = false
    private var consumptionLoaded = false
    private var happyRecommendation: NEOLHomeHappyRecommendationResponse? = null
    private var performanceTrace: Trace? = null

    // Subscribes to the aggregated consumption results. Must run once the view exists, because
    // every observer is bound to viewLifecycleOwner. LiveData drops these observers when the view
    // is destroyed, so a recreated view does not stack duplicate callbacks.
    private fun observeHomeLiveData() {
        homeViewModel.aggregatedConsumption.observe(
            this.viewLifecycleOwner
        ) { response ->
            // MDS contracts do not show the aggregated consumption
            if (contract == null || !contract!!.isMdsContract) {
                setFirstSectionLoading(true)
                showAggregatedConsumption(response)
            }
        }
        homeViewModel.aggregatedConsumptionAuthError.observe(
            this.viewLifecycleOwner
        ) { response: NEOLBaseResponse? ->
            if (contract == null || !contract!!.isMdsContract) {
                setFirstSectionLoading(false)
                HomeAnalytics.trackErrorAccumulatedConsumption(context)
            }
        }
        // Unlike the two observers above, this one and the two below stop loading and track the
        // error for every contract type.
        homeViewModel.aggregatedConsumptionBadRequest.observe(
            this.viewLifecycleOwner
        ) { response: NEOLBaseResponse? ->
            setFirstSectionLoading(false)
            HomeAnalytics.trackErrorAccumulatedConsumption(context)
        }
        homeViewModel.aggregatedConsumptionError.observe(
            this.viewLifecycleOwner
        ) { response: NEOLBaseResponse? ->
            setFirstSectionLoading(false)
            HomeAnalytics.trackErrorAccumulatedConsumption(context)
        }
        homeViewModel.aggregatedConsumptionConnectionError.observe(
            this.viewLifecycleOwner
        ) { response: NEOLBaseResponse? ->
            setFirstSectionLoading(false)
            HomeAnalytics.trackErrorAccumulatedConsumption(context)
        }
    }

    // Opens invoice detail once consumption details arrive. The bill details and last bill must
    // already be stored in the fields read below.
    private fun observeBillDetails() {
        homeViewModel.consumptionDetails.observe(
            this.viewLifecycleOwner
        ) { response: NEOLConsumptionDetailsResponse? ->
            DialogState.dismissCurrent()
            if (response != null) {
                // Mutable properties are copied into locals so the null checks below smart-cast
                // them. If any of the six values is missing, the dialog just closes and no
                // navigation occurs.
                val details = billDetails
                val bill = lastBill
                val emisionDate = bill?.emisionDate
                val amount = bill?.amount
                val state = bill?.state
                val billSEC = bill?.billSEC
                val address = house?.address
                if (details != null && emisionDate != null && amount != null && state != null && billSEC != null && address != null) {
                    // An absent contract is passed as an empty contract number. bills may still be
                    // null here.
                    managementListener?.goToInvoiceDetail(
                        null,
                        contract?.contractNumber ?: "",
                        details,
                        response,
                        emisionDate,
                        amount, address, state, billSEC, bills
                    )
                }
            }
        }
        homeViewModel.billDetailsError.observe(
            this.viewLifecycleOwner
        ) { error: NEOLConsumptionDetailsResponse? ->
            if (error != null) {
                // A null error leaves the current dialog open.
                DialogState.dismissCurrent()
                val detailsContext = context
                // Without a context (fragment detached), neither the analytics event nor the error
                // dialog is issued.
                if (detailsContext != null) {
                    InvoiceAnalytics.trackErrorConsumptionDetails(detailsContext)
                    showStandardErrorDialog(detailsContext)
                }
            }
        }
    }

    // Handles contract detail loading. All four error results react the same way: status bar set,
    // then a generic error dialog with one Accept button.
    private fun observeContractErrors() {
        homeViewModel.contractDetail.observe(viewLifecycleOwner) { response: NEOLContractDetailResponse? ->
            DialogState.dismissCurrent()
            // The !! below relies on this check, which runs on the same main-thread callback.
            if (response != null && selectedOptions != null && managementListener != null) {
                managementListener?.showContractDetail(response, selectedOptions!!)
            }
        }
        homeViewModel.contractAuthError.observe(
            this.viewLifecycleOwner
        ) { response: NEOLBaseResponse? ->
            val buttons: MutableList<DialogButton> = ArrayList()
            // resources needs an attached fragment. Observers bound to viewLifecycleOwner only
            // deliver while the view is at least STARTED, so that holds here.
            buttons.add(DialogButton(resources.getString(R.string.ACCEPT),
                R.style.facebookText,
                R.drawable.white_button_background,
                View.OnClickListener { v: View? ->
                    DialogState.dismissCurrent()
                    // These locals shadow the fragment's activity and context properties so their
                    // null checks hold inside the click listener.
                    val activity = activity
                    if (activity != null) {
                        val context = context
                        if (context != null) {
                            SystemUtils.setStatusBarAppearance(activity, context,
                                R.color.blueHappyDetails, true)
                        }
                    }
                }))
            // The status bar is styled before the dialog appears and again when Accept is pressed.
            val activity = activity
            if (activity != null) {
                val context = context
                if (context != null) {
                    SystemUtils.setStatusBarAppearance(activity, context,
                        R.color.blueHappyDetails, true)
                }
            }
            DialogState
                .showInformation(context,
                    resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
                    resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION),
                    buttons)
        }
        homeViewModel.contractBadRequest.observe(this.viewLifecycleOwner
        ) { response: NEOLBaseResponse? ->
            val buttons: MutableList<DialogButton> = ArrayList()
            buttons.add(DialogButton(resources.getString(R.string.ACCEPT),
                R.style.facebookText,
                R.drawable.white_button_background,
                View.OnClickListener { v: View? ->
                    DialogState.dismissCurrent()
                    val activity = activity
                    if (activity != null) {
                        val context = context
                        if (context != null) {
                            SystemUtils.setStatusBarAppearance(activity, context,
                                R.color.blueHappyDetails, true)
                        }
                    }
                }))
            val activity = activity
            if (activity != null) {
                val context = context
                if (context != null) {
                    SystemUtils.setStatusBarAppearance(activity, context,
                        R.color.blueHappyDetails, true)
                }
            }
            DialogState
                .showInformation(context,
                    resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
                    resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION),
                    buttons)
        }
        homeViewModel.contractConnectionError.observe(
            this.viewLifecycleOwner
        ) { response: NEOLBaseResponse? ->
            val buttons: MutableList<DialogButton> = ArrayList()
            buttons.add(DialogButton(resources.getString(R.string.ACCEPT),
                R.style.facebookText,
                R.drawable.white_button_background,
                View.OnClickListener { v: View? ->
                    DialogState.dismissCurrent()
                    val activity = activity
                    if (activity != null) {
                        val context = context
                        if (context != null) {
                            SystemUtils.setStatusBarAppearance(activity, context,
                                R.color.blueHappyDetails, true)
                        }
                    }
                }))
            val activity = activity
            if (activity != null) {
                val context = context
                if (context != null) {
                    SystemUtils.setStatusBarAppearance(activity, context,
                        R.color.blueHappyDetails, true)
                }
            }
            DialogState
                .showInformation(context,
                    resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
                    resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION),
                    buttons)
        }
        homeViewModel.contractError.observe(
            this.viewLifecycleOwner
        ) { response: NEOLBaseResponse? ->
            val buttons: MutableList<DialogButton> = ArrayList()
            buttons.add(DialogButton(resources.getString(R.string.ACCEPT),
                R.style.facebookText,
                R.drawable.white_button_background,
                View.OnClickListener { v: View? ->
                    DialogState.dismissCurrent()
                    val activity = activity
                    if (activity != null) {
                        val context = context
                        if (context != null) {
                            SystemUtils.setStatusBarAppearance(activity, context,
                                R.color.blueHappyDetails, true)
                        }
                    }
                }))
            val activity = activity
            if (activity != null) {
                val context = context
                if (context != null) {
                    SystemUtils.setStatusBarAppearance(activity, context,
                        R.color.blueHappyDetails, true)
                }
            }
            DialogState
                .showInformation(context,
                    resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
                    resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION),
                    buttons)
        }
    }

}
