package es.quavivik.movilidadEOL.home.ui.inithome

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.bills.NEOLBill
import es.quavivik.movilidadEOL.data.models.bills.NEOLBillDetailsResponse
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLDayList
import es.quavivik.movilidadEOL.data.models.home.NEOLHomeHappyRecommendationResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLContract
import es.quavivik.movilidadEOL.home.ui.invoices.HouseListAdapter
import es.quavivik.movilidadEOL.home.ui.inithome.cardlayout.ContractPageChangeListener
import es.quavivik.movilidadEOL.home.ui.inithome.cardlayout.ContractPagerAdapter
import es.quavivik.movilidadEOL.utils.FormatUtils
import es.quavivik.movilidadEOL.utils.catalogue.ProductCatalog

class HomeFragment : Fragment(),
    HouseListAdapter.OnHouseClickListener,
    ContractPageChangeListener.OnContractPageListener,
    ContractPagerAdapter.OnContractDetailListener {


    /**
     * This must be assigned before observeViewModel runs, or the first access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var homeViewModel: InitHomeViewModel

    private var contract: NEOLContract? = null
    private var clientId: String? = null
    private var bills: ArrayList<NEOLBill>? = null
    private var billDetails: NEOLBillDetailsResponse? = null
    private var consumptionDetails: NEOLConsumptionDetailsResponse? = null
    private var happyRecommendation: NEOLHomeHappyRecommendationResponse? = null


    private var hasSpecificProduct = false
    private var billsLoaded: Boolean = false
    private var consumptionLoaded: Boolean = false


    /**
     * The contract is stored even when it is null or has no id. The title, layer and data load run
     * only when contractId, businessLine, product and state are all present. Loading also needs
     * clientId.
     */
    private fun updateContract(selectedItem: String?, contract: NEOLContract?) {
        this.contract = contract
        if (contract != null && contract.contractId != null) {
            this.contract?.businessLine?.let { businessLine ->
                val businessLineKey = ProductCatalog.getBusinessLineKey(businessLine)
                // Without a context only the title is skipped and the rest of the update still
                // runs. requireView below throws if the fragment has no view.
                context?.let { context ->
                    val lastInvoiceTitle = resources.getString(R.string.YOUR_LAST_INVOICE) + " " +
                            ProductCatalog.getBusinessLineName(businessLineKey, context)
                    requireView().findViewById<TextView>(R.id.tvLastInvoiceTitle).text = lastInvoiceTitle
                }
                this.contract?.product?.let { product ->
                    this.contract?.isHappy
                    this.contract?.state?.let { state ->
                        hasSpecificProduct = state.equals("Inactive", ignoreCase = true)
                        // The specific product layer only stays for inactive contracts
                        if (!hasSpecificProduct) {
                            requireView().findViewById<RelativeLayout>(R.id.rlSpecificProductLayer).visibility = View.GONE
                        }
                        // No data is loaded while clientId is still null.
                        clientId?.let { clientId ->
                            this.contract?.contractId?.let { contractId ->
                                loadContractData(clientId, contractId, businessLineKey, product)
                            }
                        }
                    }
                }
            }
        }
    }

    // Detaches this fragment from every view model LiveData it listens to
    private fun observeViewModel() {
        observeAggregatedConsumption()
        observeHappyRecommendation()
        observeConsumptionByContract()
        observeInvoiceComparison()
        observePendingPaymentInvoices()
        observeContract()
        observeBillingPeriods()
        observeConsumptionDetails()
        observeOfferUrl()
        observeMdsSubscription()
    }

    private fun observeAggregatedConsumption() {
        // removeObservers(this) drops only observers registered with this fragment as owner. It
        // does nothing when none are registered, so calling it repeatedly is harmless.
        homeViewModel.aggregatedConsumption.removeObservers(this)
        homeViewModel.aggregatedConsumptionAuthError.removeObservers(this)
        homeViewModel.aggregatedConsumptionBadRequest.removeObservers(this)
        homeViewModel.aggregatedConsumptionError.removeObservers(this)
        homeViewModel.aggregatedConsumptionConnectionError.removeObservers(this)
    }

    private fun observeHappyRecommendation() {
        homeViewModel.happyRecommendation.removeObservers(this)
        homeViewModel.happyRecommendationBadRequest.removeObservers(this)
        homeViewModel.happyRecommendationAuthError.removeObservers(this)
        homeViewModel.happyRecommendationError.removeObservers(this)
        homeViewModel.happyRecommendationConnectionError.removeObservers(this)
    }

    private fun observeInvoiceComparison() {
        homeViewModel.invoiceComparison.removeObservers(this)
        homeViewModel.invoiceComparisonFailure.removeObservers(this)
        homeViewModel.invoiceComparisonError.removeObservers(this)
    }

    private fun observePendingPaymentInvoices() {
        homeViewModel.pendingPaymentInvoices.removeObservers(this)
        homeViewModel.paymentAlertResponse.removeObservers(this)
    }

    private fun observeContract() {
        homeViewModel.contractDetail.removeObservers(this)
        homeViewModel.contractAuthError.removeObservers(this)
        homeViewModel.contractBadRequest.removeObservers(this)
        homeViewModel.contractError.removeObservers(this)
        homeViewModel.contractConnectionError.removeObservers(this)
    }

    private fun observeBillingPeriods() {
        homeViewModel.billingPeriods.removeObservers(this)
        homeViewModel.billingPeriodsAuthError.removeObservers(this)
        homeViewModel.billingPeriodsBadRequest.removeObservers(this)
        homeViewModel.billingPeriodsConnectionError.removeObservers(this)
        homeViewModel.billingPeriodsConnectionError.removeObservers(this)
    }

    private fun observeConsumptionByContract() {
        homeViewModel.consumptionByContract.removeObservers(this)
        homeViewModel.consumptionByContractAuthError.removeObservers(this)
        homeViewModel.consumptionByContractBadRequest.removeObservers(this)
        homeViewModel.consumptionByContractError.removeObservers(this)
        homeViewModel.consumptionByContractConnectionError.removeObservers(this)
    }

    private fun observeOfferUrl() {
        homeViewModel.offerUrlError.removeObservers(this)
        homeViewModel.offerUrlSuccess.removeObservers(this)
    }

    private fun observeConsumptionDetails() {
        homeViewModel.consumptionDetailsError.removeObservers(this)
        homeViewModel.consumptionDetails.removeObservers(this)
    }

    private fun observeMdsSubscription() {
        homeViewModel.mdsSubscriptionInfo.removeObservers(this)
        homeViewModel.mdsSubscriptionError.removeObservers(this)
    }

    /**
     * vpdPosition must be a valid index into dayList, because dayList[vpdPosition] is read before
     * anything else. A null dayList leaves both labels unchanged.
     */
    private fun binDayConsumption(dayList: List<NEOLDayList>?, vpdPosition: Int) {
        if (dayList != null && dayList[vpdPosition].acumulatedConsumption != null) {
            val dailyConsumptionList: MutableList<String> = mutableListOf()
            for (item in dayList){
                // Days without a value get "0,0" so the list keeps one entry per day and its
                // positions match dayList. The entry at vpdPosition is never this placeholder,
                // since it was checked non-null above.
                dailyConsumptionList += item.acumulatedConsumption ?: "0,0"
            }
            val safeDailyConsumption = dailyConsumptionList.get(vpdPosition)

            requireView().findViewById<TextView>(R.id.tvConsumptionAmount).text =
                safeDailyConsumption.toString()
        }

        // The date is set separately from the amount, so a day with a date but no consumption
        // still updates the date label. Formatting needs an attached context.
        if (dayList != null && context != null && dayList[vpdPosition].day != null) {
            // The `!!` relies on day having been checked non-null in the condition just above.
            val formattedDate = FormatUtils.formatLongSpanishDate(dayList[vpdPosition].day!!, requireContext())

            requireView().findViewById<TextView>(R.id.tvConsumptionDateSelected).text =
                "${resources.getString(R.string.FROM_DAY)} $formattedDate"
        }
    }



}
