package es.quavivik.movilidadEOL.home.ui.inithome

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.perf.metrics.Trace

import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.HomeAnalytics
import es.quavivik.movilidadEOL.base.PrivateBaseActivity
import es.quavivik.movilidadEOL.binding.HomeScreenBinding
import es.quavivik.movilidadEOL.data.models.bills.NEOLBill
import es.quavivik.movilidadEOL.data.models.bills.NEOLBillDetailsResponse
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLHomeHappyRecommendationResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLLastBill
import es.quavivik.movilidadEOL.data.models.home.NEOLOfferRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLContract
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.home.HomeActivity
import es.quavivik.movilidadEOL.home.ui.inithome.cardlayout.ContractPageChangeListener
import es.quavivik.movilidadEOL.home.ui.inithome.cardlayout.ContractPagerAdapter
import es.quavivik.movilidadEOL.home.ui.invoices.HouseListAdapter
import es.quavivik.movilidadEOL.home.ui.management.ManagementCallback
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.SystemUtils
import es.quavivik.movilidadEOL.utils.format.ECTypefaceSpan
import es.quavivik.movilidadEOL.utils.text.showStandardErrorDialog


import java.util.ArrayList

class HomeFragment : Fragment(), HouseListAdapter.OnHouseClickListener, ContractPageChangeListener.OnContractPageListener,
    ContractPagerAdapter.OnContractDetailListener {
    private lateinit var binding: HomeScreenBinding
    private val cardViewOffer get() = requireView().findViewById<View>(R.id.cardViewOffer)
    private val offerImage get() = requireView().findViewById<android.widget.ImageView>(R.id.offerImage)
    private val txtMiniOffer get() = requireView().findViewById<TextView>(R.id.txtMiniOffer)
    private lateinit var shimmerHouse: ShimmerFrameLayout
    private lateinit var shimmerContract: ShimmerFrameLayout
    private lateinit var shimmerConsumption: ShimmerFrameLayout
    private lateinit var shimmerInvoice: ShimmerFrameLayout
    private lateinit var shimmerOffer: ShimmerFrameLayout

    private var happyRecommendation: NEOLHomeHappyRecommendationResponse? = null
    private var consumptionDetails: NEOLConsumptionDetailsResponse? = null
    private var clientId: String? = null
    private var selectedOptions: ArrayList<String>? = null
    private var dataCallback: HomeNavigator? = null
    private var managementListener: ManagementCallback? = null
    private lateinit var homeViewModel: InitHomeViewModel
    private var contractPagerAdapter: ContractPagerAdapter? = null
    private var contractPageChangeListener: ContractPageChangeListener? = null
    private var house: NEOLHouse? = null
    private var contract: NEOLContract? = null
    private var billDetails: NEOLBillDetailsResponse? = null
    private var lastBill: NEOLLastBill? = null
    private var bills: ArrayList<NEOLBill>? = null
    private val contracts = arrayListOf<NEOLContract>()

    private var hasSpecificProduct = false
    private var consumptionLoaded = false
    private var billsLoaded = false
    private var performanceTrace: Trace? = null

    private var emptyString = ""

    /**
     * Opens the house selector only while the fragment is attached to both an activity and a
     * context; this fragment receives the chosen house.
     */
    private val houseClickListener = View.OnClickListener {
        activity?.also { activity ->
            context?.also { context ->
                val housesSorted = NeolHouseUtils.getSortedHouses()
                val sortedHouse = NeolHouseUtils.resolveSelectedHouse()
                DialogState.showHouseSelector(activity, context, housesSorted, sortedHouse, this)
            }
        }
    }

    /**
     * Any status other than "0000" keeps the main sections and shows partial loading: "01"
     * additionally shows the specific-product loader (only on detail loads that have not shown it
     * yet) and aggregated consumption when the contract has telemetry. "0000" hides the main
     * sections and falls back to the general loading state.
     */
    private fun handleStatus(status: String, detailLoading: Boolean = false) {
        if (status != "0000") {
            if (status == "01") {
                if (detailLoading && !hasSpecificProduct) {
                    showSpecificProductLoading()
                }

                if (contract?.hasTelemetry == true) {
                    showAggregatedConsumptionLoading()
                } else {
                    hideSpecificProductLayers()
                }
            } else {
                hideSpecificProductLayers()
            }

            showLastInvoiceLoading()
        } else {
            hideMainSections()
            showLoadingState()
        }
    }

    private fun observeMdsSubscription() {
        // A non-null subscription result marks the third section as loaded before showing it; any
        // error emission marks it as not loaded.
        homeViewModel.mdsSubscriptionInfo.observe(viewLifecycleOwner, Observer { mdsSubscriptionInfo ->
            mdsSubscriptionInfo?.also {
                thirdSectionLoading(true)
                showSubscriptionInfo(it)
            }
        })

        homeViewModel.mdsSubscriptionError.observe(viewLifecycleOwner, Observer {
            thirdSectionLoading(false)
        })
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so this must be called only once the
     * fragment's view exists.
     */
    private fun setupObservers() {
        observeHomeLiveData()
        observeInvoiceData()
        observeConsumption()
        observeContractErrors()
        observeBillingPeriods()
        observeLastBillingPeriod()
        observeBillDetails()
        observeLastBill()
        observeOfferUrl()
        observeMdsSubscription()
    }

    private fun setupOffer() {
        // GET THE IMAGE
        val drawables = arrayListOf<Drawable>()

        context?.also { context ->
            ContextCompat.getDrawable(context, R.drawable.oferta_enchufe)?.also { drawables.add(it) }
            ContextCompat.getDrawable(context, R.drawable.oferta_rayo)?.also { drawables.add(it) }
            ContextCompat.getDrawable(context, R.drawable.oferta_ventilador)?.also { drawables.add(it) }
        }

        // Picks one of the three offer images at random, so the index range must match the number
        // of drawables added above.
        offerImage.setImageDrawable(drawables[(0..2).random()])

        // GET THE TEXT
        val firstTitle = resources.getString(R.string.OFFER_TITLE_ONE)
        val secondTitle = resources.getString(R.string.OFFER_TITLE_TWO)
        val offerTitle = "$firstTitle $secondTitle"

        // CALCULATE THE FONT
        val fontSpannable = SpannableStringBuilder(offerTitle).also { spannable ->
            context?.also { context ->
                val font = ResourcesCompat.getFont(context, R.font.univers_ltstd_bold)

                // When the font cannot be loaded no spans are applied and the title shows in the
                // view's default style.
                font?.also { font ->
                    spannable.setSpan(
                        ECTypefaceSpan("", font),
                        offerTitle.indexOf(firstTitle),
                        offerTitle.indexOf(firstTitle) + firstTitle.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // Enlarges the same range as the bold font by 5 percent.
                    spannable.setSpan(
                        RelativeSizeSpan(1.05f),
                        offerTitle.indexOf(firstTitle),
                        offerTitle.indexOf(firstTitle) + firstTitle.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        txtMiniOffer.setText(fontSpannable, TextView.BufferType.SPANNABLE)

        // GET THE URL
        homeViewModel.fetchOfferUrl(NEOLOfferRequest(clientId))
    }

    private fun observeOfferUrl() {
        homeViewModel.offerUrlSuccess.observe(viewLifecycleOwner, Observer {
            // The offer card becomes visible only after a non-null URL result arrives.
            if (it != null) {
                cardViewOffer.visibility = View.VISIBLE
            }
        })

        // The offer card is hidden when the offer URL can't be obtained
        homeViewModel.offerUrlError.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                cardViewOffer.visibility = View.GONE
            }
        })
    }

    private fun observeConsumption() {
        homeViewModel.consumptionByContract.observe(viewLifecycleOwner, Observer { consumptionDetails ->
            if (consumptionDetails != null) {
                setConsumptionDetails(consumptionDetails)
                // Billing periods are requested only after consumption arrives, and only when both
                // the selected contract id and the client id are known; a missing one shows the
                // standard error dialog instead.
                contract?.contractId?.let { contractId ->
                    clientId?.let {
                        homeViewModel.fetchBillingPeriods(it, contractId)
                    } ?: context?.let { context ->
                        showStandardErrorDialog(context)
                    }
                } ?: context?.let { context ->
                    showStandardErrorDialog(context)
                }
            }
        })

        // CONSUMPTION ERROR OBSERVERS FOR THIS OBSERVER
        homeViewModel.consumptionByContractAuthError.observe(viewLifecycleOwner, Observer {
            DialogState.dismissCurrent()
            context?.also { context ->
                showStandardErrorDialog(context)
            }
            HomeAnalytics.trackErrorConsumptionDetailOpen(context)
        })
        homeViewModel.consumptionByContractBadRequest.observe(viewLifecycleOwner, Observer {
            DialogState.dismissCurrent()
            context?.also { context ->
                showStandardErrorDialog(context)
            }
            HomeAnalytics.trackErrorConsumptionDetailOpen(context)
        })
        homeViewModel.consumptionByContractError.observe(viewLifecycleOwner, Observer {
            DialogState.dismissCurrent()
            context?.also { context ->
                showStandardErrorDialog(context)
            }
            HomeAnalytics.trackErrorConsumptionDetailOpen(context)
        })
        homeViewModel.consumptionByContractConnectionError.observe(viewLifecycleOwner, Observer {
            DialogState.dismissCurrent()
            context?.also { context ->
                showStandardErrorDialog(context)
            }
            HomeAnalytics.trackErrorConsumptionDetailOpen(context)
        })
    }

    private fun observePendingPayments() {
        homeViewModel.pendingPaymentInvoices.observe(viewLifecycleOwner, Observer { pendingPayments ->
            if (pendingPayments != null) {
                // The whole block runs only while the host's needsReload flag is set, and the flag
                // is cleared afterwards even when no bills were found, so the pending-invoices
                // dialog appears at most once per reload. The casts require the host activity to
                // be both a HomeActivity and a PrivateBaseActivity.
                if ((activity as HomeActivity).needsReload) {
                    val pendingInvoices = arrayListOf<NEOLBill>()
                    (this.activity as PrivateBaseActivity).setPendingPaymentInvoices(pendingPayments)

                    // Flattens houses, then contracts, then bills into one list; null or empty
                    // levels are skipped and null bills are dropped.
                    if (!pendingPayments.houses.isNullOrEmpty()) {
                        pendingPayments.houses.forEach {
                            if (!it.contracts.isNullOrEmpty()) {
                                it.contracts.forEach { contract ->
                                    if (!contract.bills.isNullOrEmpty()) {
                                        pendingInvoices.addAll(contract.bills.filterNotNull())
                                    }
                                }
                            }
                        }
                    }

                    // With no pending bills no dialog is shown, but the full response has already
                    // been handed to the activity.
                    if (!pendingInvoices.isNullOrEmpty()) {
                        val buttonList = arrayListOf<DialogButton>()

                        val buttonText = resources.getString(R.string.PENDING_INVOICES_BUTTON)
                        // Both buttons reset the status bar to the blueHappyDetails colour on
                        // dismissal; the pending button also hands off to the management screen
                        // with "home" and records the analytics event.
                        val pendingButtonListener = View.OnClickListener {
                            DialogState.dismissCurrent()
                            managementListener?.showMessage("home")
                            HomeAnalytics.trackAdvicePendingInvoices(context)
                            activity?.also { activity ->
                                context?.also { context ->
                                    SystemUtils.setStatusBarAppearance(
                                        activity,
                                        context,
                                        R.color.blueHappyDetails,
                                        true
                                    )
                                }
                            }
                        }
                        val pendingButton = DialogButton(
                            buttonText,
                            R.style.pinkButtonLoginText,
                            R.drawable.white_button_background,
                            pendingButtonListener
                        )
                        buttonList.add(pendingButton)

                        val cancelText = resources.getString(R.string.BIOMETRIC_NOT_NOW)
                        val buttonListener = View.OnClickListener {
                            DialogState.dismissCurrent()
                            activity?.also { activity ->
                                context?.also { context ->
                                    SystemUtils.setStatusBarAppearance(
                                        activity,
                                        context,
                                        R.color.blueHappyDetails,
                                        true
                                    )
                                }
                            }
                        }
                        val button = DialogButton(
                            cancelText,
                            R.style.whiteButtonLoginText,
                            R.drawable.border_white_button_background,
                            buttonListener
                        )
                        buttonList.add(button)

                        DialogState.showBills(context, buttonList, pendingInvoices)
                    }

                    (activity as HomeActivity).needsReload = false
                }
            }
        })

        // Any payment alert emission is treated as a failure: it is tracked as an unpaid-bills
        // error and the standard error dialog is shown.
        homeViewModel.paymentAlertResponse.observe(viewLifecycleOwner, Observer {
            HomeAnalytics.trackErrorUnpaidBills(context)

            context?.also { context ->
                showStandardErrorDialog(context)
            }
        })
    }
}
