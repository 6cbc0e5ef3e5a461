package es.quavivik.movilidadEOL.home.ui.inithome

import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.facebook.shimmer.ShimmerFrameLayout
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.binding.HomeScreenBinding
import es.quavivik.movilidadEOL.data.models.bills.NEOLBill
import es.quavivik.movilidadEOL.data.models.login.NEOLContract
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.home.ui.invoices.HouseListAdapter
import es.quavivik.movilidadEOL.home.ui.inithome.cardlayout.ContractPageChangeListener
import es.quavivik.movilidadEOL.home.ui.inithome.cardlayout.ContractPagerAdapter
import es.quavivik.movilidadEOL.home.ui.management.ManagementCallback
import es.quavivik.movilidadEOL.utils.catalogue.ProductCatalog
import es.quavivik.movilidadEOL.utils.format.ECTypefaceSpan

/**
 * Fragmento principal.
 */
class HomeFragment : Fragment(),
    HouseListAdapter.OnHouseClickListener,
    ContractPageChangeListener.OnContractPageListener,
    ContractPagerAdapter.OnContractDetailListener {

    private lateinit var homeViewModel: InitHomeViewModel
    private var binding: HomeScreenBinding? = null
    private var managementListener: ManagementCallback? = null

    private var clientId: String? = null
    private var contract: NEOLContract? = null
    private var house: NEOLHouse? = null
    private var bills: ArrayList<NEOLBill>? = null
    /**
     * This decides whether the comparison section and the specific product layer are touched by
     * the update and hide methods.
     */
    private var hasSpecificProduct: Boolean = false

    private var shimmerInvoice: ShimmerFrameLayout? = null
    private var lastInvoiceShimmer: ShimmerFrameLayout? = null
    private var billsShimmer: ShimmerFrameLayout? = null
    private var contractsShimmer: ShimmerFrameLayout? = null

    /**
     * This stops the shimmers of both invoice sections and swaps each section's skeleton for its
     * content or error view. requireView throws if no view exists, so it must only be called while
     * the view is alive.
     */
    private fun updateInvoiceSections(hasBill: Boolean) {
        lastInvoiceShimmer?.stopShimmer()
        billsShimmer?.stopShimmer()

        if (hasBill) {
            requireView().findViewById<View>(R.id.rlLastInvoiceSkeleton).apply {
                visibility = View.GONE
            }
            requireView().findViewById<RelativeLayout>(R.id.rlLastInvoiceError).apply {
                visibility = View.GONE
            }
            requireView().findViewById<RelativeLayout>(R.id.rlLastInvoiceContent).apply {
                visibility = View.VISIBLE
            }
            // When a specific product is present, the comparison section is left as it is in both
            // branches.
            if (!hasSpecificProduct) {
                requireView().findViewById<View>(R.id.rlInvoicesComparisonSkeleton).apply {
                    visibility = View.GONE
                }
                requireView().findViewById<RelativeLayout>(R.id.rlInvoicesComparisonContent).apply {
                    visibility = View.VISIBLE
                }
                requireView().findViewById<RelativeLayout>(R.id.rlInvoicesComparisonError).apply {
                    visibility = View.GONE
                }
            }
        } else {
            requireView().findViewById<View>(R.id.rlLastInvoiceSkeleton).apply {
                visibility = View.GONE
            }
            requireView().findViewById<RelativeLayout>(R.id.rlLastInvoiceContent).apply {
                visibility = View.GONE
            }
            requireView().findViewById<RelativeLayout>(R.id.rlLastInvoiceError).apply {
                visibility = View.VISIBLE
            }
            if (!hasSpecificProduct) {
                requireView().findViewById<View>(R.id.rlInvoicesComparisonSkeleton).apply {
                    visibility = View.GONE
                }
                requireView().findViewById<RelativeLayout>(R.id.rlInvoicesComparisonError).apply {
                    visibility = View.VISIBLE
                }
                requireView().findViewById<RelativeLayout>(R.id.rlInvoicesComparisonContent).apply {
                    visibility = View.GONE
                }

                // The Happy recommendation is only requested when the bill fetch failed, there is
                // no specific product, and the contract has a product marked isHappy.
                clientId?.let { cId ->
                    contract?.contractId?.let { conId ->
                        if (contract?.product != null && contract?.isHappy == true) {
                            homeViewModel.fetchHappyRecommendation(cId, conId)
                        }
                    }
                }
            }

            // This listener is set again each time the error state is shown. setOnClickListener
            // replaces the previous listener, so repeated failures do not stack handlers.
            requireView().findViewById<Button>(R.id.btnLastInvoiceRetry).apply {
                setOnClickListener {
                    refreshInvoices()
                    clientId?.let { cId ->
                        contract?.contractId?.let { contratoId ->
                            homeViewModel.fetchInvoiceComparison(cId, contratoId)
                        }
                    }
                }
            }

            // This does the same as the last-invoice retry: it refreshes the invoices and
            // refetches the comparison, but only when both the client and contract ids are known.
            requireView().findViewById<Button>(R.id.btnInvoicesComparisonRetry).apply {
                setOnClickListener {
                    refreshInvoices()
                    clientId?.let { cId ->
                        contract?.contractId?.let { contratoId ->
                            homeViewModel.fetchInvoiceComparison(cId, contratoId)
                        }
                    }
                }
            }

        }
    }

    /**
     * This shows only the MDS fee skeleton and starts contractsShimmer. updateMdsFeeSection stops
     * the shimmer and hides the same four layers again.
     */
    private fun showLoadingState() {
        requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionLayer).apply {
            visibility = View.GONE
        }
        requireView().findViewById<RelativeLayout>(R.id.rlInvoiceComparationLayer).apply {
            visibility = View.GONE
        }
        requireView().findViewById<RelativeLayout>(R.id.rlLastInvoiceLayer).apply {
            visibility = View.GONE
        }
        requireView().findViewById<CardView>(R.id.cardViewOffer).apply {
            visibility = View.GONE
        }
        requireView().findViewById<RelativeLayout>(R.id.rlMDSFeeContent).apply {
            visibility = View.GONE
        }
        requireView().findViewById<RelativeLayout>(R.id.rlMDSFeeError).apply {
            visibility = View.GONE
        }
        requireView().findViewById<View>(R.id.rlMDSFeeSkeleton).apply {
            visibility = View.VISIBLE
        }
        contractsShimmer?.startShimmer()
    }

    /**
     * Both branches hide the skeleton, so calling this ends the loading state started by
     * showLoadingState.
     */
    private fun updateMdsFeeSection(hasFuture: Boolean) {
        contractsShimmer?.stopShimmer()
        requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionLayer).apply {
            visibility = View.GONE
        }
        requireView().findViewById<RelativeLayout>(R.id.rlInvoiceComparationLayer).apply {
            visibility = View.GONE
        }
        requireView().findViewById<RelativeLayout>(R.id.rlLastInvoiceLayer).apply {
            visibility = View.GONE
        }
        requireView().findViewById<CardView>(R.id.cardViewOffer).apply {
            visibility = View.GONE
        }

        if (hasFuture) {
            requireView().findViewById<View>(R.id.rlMDSFeeSkeleton).apply {
                visibility = View.GONE
            }
            requireView().findViewById<RelativeLayout>(R.id.rlMDSFeeError).apply {
                visibility = View.GONE
            }
            requireView().findViewById<RelativeLayout>(R.id.rlMDSFeeContent).apply {
                visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<View>(R.id.rlMDSFeeSkeleton).apply {
                visibility = View.GONE
            }
            requireView().findViewById<RelativeLayout>(R.id.rlMDSFeeContent).apply {
                visibility = View.GONE
            }
            requireView().findViewById<RelativeLayout>(R.id.rlMDSFeeError).apply {
                visibility = View.VISIBLE
            }
            // refreshData always runs. The subscription info is only refetched when the client id,
            // contract id and mdsSuscriptionId are all non-null.
            requireView().findViewById<Button>(R.id.btnMDSFeeRetry).setOnClickListener {
                refreshData()
                clientId?.let { cId ->
                    contract?.contractId?.let { contId ->
                        contract?.mdsSuscriptionId?.let { mdsSuscriptionId ->
                            homeViewModel.fetchMdsSubscriptionInfo(cId,
                                contId, mdsSuscriptionId)
                        }
                    }
                }
            }
        }
    }

    private fun showNoContracts() {
        requireView().findViewById<RelativeLayout>(R.id.rlContractContents).apply {
            visibility = View.GONE
        }
        requireView().findViewById<View>(R.id.rlNoContractsLayer).apply {
            visibility = View.VISIBLE
        }

        // Each text is the title, then ". ", then the explanation. The span lengths below depend
        // on this layout, so changing the separator also means changing the +1 offsets.
        val accumulatedManagementText = "${resources.getString(R.string.ACCUMULATED_CONSUMPTION)}. ${resources.getString(R.string.NO_CONTRACTS_CUMULATIVE_CONSUMPTION)}"
        val yourLastInvoiceText = "${resources.getString(R.string.NO_CONTRACTS_YOUR_LAST_INVOICE)}. ${resources.getString(R.string.NO_CONTRACTS_LAST_INVOICE_EXPLANATION)}"
        val invoicesComparativeText = "${resources.getString(R.string.INVOICES_COMPARATIVE)}. ${resources.getString(R.string.NO_CONTRACTS_INVOICES_COMPARISON)})"

        val accumulatedManagementSS = SpannableString(accumulatedManagementText)
        val yourLastInvoiceSS = SpannableString(yourLastInvoiceText)
        val invoicesComparativeSS = SpannableString(invoicesComparativeText)

        // El título de cada texto, con su punto, va en negrita y algo más grande
        context?.let { myContext ->
            val myTypeface = ResourcesCompat.getFont(myContext, R.font.univers_ltstd_bold)
            // If the bold font fails to load, no spans are applied and the three texts are still
            // set as plain text below.
            myTypeface?.let { typeface ->
                var currentStart = 0
                // indexOf is case-sensitive here and searches from currentStart, which is 0.
                var currentEnd = accumulatedManagementText.indexOf(
                    resources.getString(R.string.ACCUMULATED_CONSUMPTION), currentStart, false)
                // The +1 extends the span past the title to cover the ". " separator's period.
                // With the title "Abc" at index 0, the end is 0 + 3 + 1 = 4, so "Abc." is styled.
                // This relies on the text starting with the title, as built above.
                currentEnd += resources.getString(R.string.ACCUMULATED_CONSUMPTION).length + 1
                // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the title range
                // does not inherit the bold or larger size.
                accumulatedManagementSS.setSpan(ECTypefaceSpan("", typeface), currentStart,
                    currentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                accumulatedManagementSS.setSpan(
                    RelativeSizeSpan(1.05f),
                    currentStart, currentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                currentStart = 0
                currentEnd = yourLastInvoiceText.indexOf(resources.getString(
                    R.string.NO_CONTRACTS_YOUR_LAST_INVOICE), currentStart, false)
                currentEnd += resources.getString(R.string.NO_CONTRACTS_YOUR_LAST_INVOICE).length + 1
                yourLastInvoiceSS.setSpan(ECTypefaceSpan("", typeface), currentStart,
                    currentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                yourLastInvoiceSS.setSpan(
                    RelativeSizeSpan(1.05f),
                    currentStart, currentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                currentStart = 0
                currentEnd = invoicesComparativeText.indexOf(resources.getString(
                    R.string.INVOICES_COMPARATIVE), currentStart, false)
                currentEnd += resources.getString(R.string.INVOICES_COMPARATIVE).length + 1
                invoicesComparativeSS.setSpan(ECTypefaceSpan("", typeface), currentStart,
                    currentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                invoicesComparativeSS.setSpan(
                    RelativeSizeSpan(1.05f),
                    currentStart, currentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }


        requireView().findViewById<TextView>(R.id.tvNoContractsAccumulatedConsumption).apply {
            setText(accumulatedManagementSS, TextView.BufferType.SPANNABLE)
        }
        requireView().findViewById<TextView>(R.id.tvNoContractsLastInvoice).apply {
            setText(yourLastInvoiceSS, TextView.BufferType.SPANNABLE)
        }
        requireView().findViewById<TextView>(R.id.tvNoContractsInvoicesComparison).apply {
            setText(invoicesComparativeSS, TextView.BufferType.SPANNABLE)
        }
    }

    private fun showSpecificProductLoading() {
        requireView().findViewById<RelativeLayout>(R.id.rlSpecificProductContent).apply {
            visibility = View.GONE
        }
        requireView().findViewById<RelativeLayout>(R.id.rlSpecificProductError).apply {
            visibility = View.GONE
        }
        requireView().findViewById<View>(R.id.rlSpecificProductSkeleton).apply {
            visibility = View.VISIBLE
        }
        shimmerInvoice?.startShimmer()
    }

    /**
     * Here resource is passed as the colour value of setColorFilter. It must therefore be a
     * resolved colour int, not a resource id.
     */
    private fun setSpecificProductPrompt(
        whatsNew: SpannableStringBuilder,
        resource: Int,
        note: String? = null,
        action: View.OnClickListener? = null
    ) {
        requireView().findViewById<TextView>(R.id.tvSpecificProductPrompt).apply {
            setText(whatsNew, TextView.BufferType.SPANNABLE)
        }
        requireView().findViewById<View>(R.id.vSpecificProductIndicator).apply {
            background.setColorFilter(resource, PorterDuff.Mode.SRC_ATOP)
        }

        if (note.isNullOrEmpty()) {
            requireView().findViewById<Button>(R.id.btnSpecificProductDetail).apply {
                visibility = View.GONE
            }
            // Without a note the detail button is hidden, so the prompt gets a 24dp bottom margin
            // instead. The new params replace the view's previous params completely.
            val paramsUpperText = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            paramsUpperText.setMargins(
                resources.getDimensionPixelOffset(R.dimen.margin16dp),
                0,
                resources.getDimensionPixelOffset(R.dimen.margin16dp),
                resources.getDimensionPixelOffset(R.dimen.margin24dp))
            requireView().findViewById<TextView>(R.id.tvSpecificProductPrompt).layoutParams = paramsUpperText
        } else {
            // With a note the detail button follows the prompt, so the prompt's bottom margin is
            // 0.
            val paramsUpperText = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            paramsUpperText.setMargins(
                resources.getDimensionPixelOffset(R.dimen.margin16dp),
                0,
                resources.getDimensionPixelOffset(R.dimen.margin16dp),
                0)
            requireView().findViewById<TextView>(R.id.tvSpecificProductPrompt).layoutParams = paramsUpperText
            requireView().findViewById<Button>(R.id.btnSpecificProductDetail).apply {
                visibility = View.VISIBLE
                text = note
            }
            // When action is null, no new listener is set, and the button keeps any listener it
            // had from an earlier call.
            action?.let {
                requireView().findViewById<Button>(R.id.btnSpecificProductDetail).setOnClickListener(it)
            }
        }
    }

    /**
     * The specific product layer stays visible when hasSpecificProduct is true. The other three
     * layers are always hidden.
     */
    private fun hideMainSections() {
        if (!hasSpecificProduct) {
            requireView().findViewById<RelativeLayout>(R.id.rlSpecificProductLayer).apply {
                visibility = View.GONE
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionLayer).apply {
            visibility = View.GONE
        }
        requireView().findViewById<RelativeLayout>(R.id.rlLastInvoiceLayer).apply {
            visibility = View.GONE
        }
        requireView().findViewById<RelativeLayout>(R.id.rlInvoiceComparationLayer).apply {
            visibility = View.GONE
        }
    }

    /**
     * This stops the shimmer started by showSpecificProductLoading and replaces the skeleton with
     * content or error.
     */
    private fun updateSpecificProductSection(hasBill: Boolean) {
        shimmerInvoice?.stopShimmer()
        if (hasBill) {
            requireView().findViewById<View>(R.id.rlSpecificProductSkeleton).apply {
                visibility = View.GONE
            }
            requireView().findViewById<RelativeLayout>(R.id.rlSpecificProductError).apply {
                visibility = View.GONE
            }
            requireView().findViewById<RelativeLayout>(R.id.rlSpecificProductContent).apply {
                visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<View>(R.id.rlSpecificProductSkeleton).apply {
                visibility = View.GONE
            }
            requireView().findViewById<RelativeLayout>(R.id.rlSpecificProductContent).apply {
                visibility = View.GONE
            }
            requireView().findViewById<RelativeLayout>(R.id.rlSpecificProductError).apply {
                visibility = View.VISIBLE
            }

            // On retry a Happy contract takes precedence over a Temposiempre one. A null isHappy
            // counts as false. For any other product only reloadAggregateConsumption runs. Without
            // a client id, contract id and product, nothing is refetched.
            requireView().findViewById<Button>(R.id.btnSpecificProductRetry).setOnClickListener {
                reloadAggregateConsumption()
                clientId?.let { cId ->
                    contract?.contractId?.let { contId ->
                        contract?.product?.let { product ->
                            val isHappyProduct = contract?.isHappy ?: false
                            val isTemposiempreProduct = ProductCatalog.isTemposiempre(product)

                            if (isHappyProduct) {
                                homeViewModel.fetchHappyRecommendation(cId, contId)
                            } else if (isTemposiempreProduct) {
                                refreshSpecificProduct()
                                homeViewModel.fetchAggregatedConsumption(
                                    cId, contId)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setSpecificProductTitle(title: String) {
        requireView().findViewById<TextView>(R.id.tvSpecificProductTitle).apply {
            text = title
        }
    }

}
