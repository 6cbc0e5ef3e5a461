/*
 * Builds the payment screens' navigation actions as NavDirections and reads their bundles back
 * into typed argument classes. Each arguments getter makes a fresh Bundle on every read. Each
 * fromBundle falls back to a default when a key is missing: an empty string, an empty BillList,
 * null or false. The nested Directions objects reuse the top-level actions by subclassing or
 * delegation, so they keep the same ids and bundle keys.
 */
package es.quavivik.movilidadEOL.home.ui.invoices.payment

import android.os.Bundle
import androidx.navigation.NavDirections
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLCreditCardsResponse
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLResultPSPPaymentResponse
import es.quavivik.movilidadEOL.domain.payments.BillList

/*
 * The actions and arguments of the payment graph (nav_payment): each action puts its values in the
 * bundle under the names the destination's Args class reads back.
 */

/** action_pay_card: the selected bills and the saved cards go to CardPaymentFragment. */
class ActionPayCard(val bills: BillList, val creditCardsResponse: NEOLCreditCardsResponse, val thereAreMoreInvoices: Boolean) : NavDirections {
    override val actionId: Int get() = R.id.action_pay_card
    override val arguments: Bundle
        get() = Bundle().apply {
            // These keys must match those read in CardPaymentFragmentArgs.fromBundle. A mismatch
            // does not throw; the screen just gets an empty BillList, null cards and false.
            putParcelable("bills", bills)
            putParcelable("creditCardsResponse", creditCardsResponse)
            putBoolean("thereAreMoreInvoices", thereAreMoreInvoices)
        }
}

/** action_payment_gateway from the card screen: the provider's page goes to PaymentGatewayFragment. */
open class ActionPaymentGateway(val html: String, val thereAreMoreInvoices: Boolean) : NavDirections {
    override val actionId: Int get() = R.id.action_payment_gateway
    override val arguments: Bundle
        get() = Bundle().apply {
            // Read back by PaymentGatewayFragmentArgs, where a missing html becomes an empty
            // string.
            putString("html", html)
            putBoolean("thereAreMoreInvoices", thereAreMoreInvoices)
        }
}

/** action_payment_gateway from the selection screen. */
class ActionPaymentGateway2(html: String, thereAreMoreInvoices: Boolean) : ActionPaymentGateway(html, thereAreMoreInvoices)

/** action_psp_result: the provider's answer goes to ResultPaymentFragment. */
open class ActionPspResult(val result: NEOLResultPSPPaymentResponse, val thereAreMoreInvoices: Boolean) : NavDirections {
    override val actionId: Int get() = R.id.action_psp_result
    override val arguments: Bundle
        get() = Bundle().apply {
            putParcelable("result", result)
            putBoolean("thereAreMoreInvoices", thereAreMoreInvoices)
        }
}

/** action_back_to_pending_invoices: back to PaymentStatesFragment, with no arguments. */
class ActionBackToPendingInvoices : NavDirections {
    override val actionId: Int get() = R.id.action_back_to_pending_invoices
    /**
     * Returns a new empty Bundle each time, since this action carries no values.
     */
    override val arguments: Bundle get() = Bundle()
}

object PaymentGatewayFragmentDirections {
    /**
     * Inherits the action id and bundle keys of the top-level ActionPspResult, so both forms
     * navigate identically.
     */
    class ActionPspResult(result: NEOLResultPSPPaymentResponse, thereAreMoreInvoices: Boolean) :
        es.quavivik.movilidadEOL.home.ui.invoices.payment.ActionPspResult(result, thereAreMoreInvoices)

    /**
     * Delegates actionId and arguments to a top-level instance made when this object is
     * constructed, so the id and empty bundle are the same.
     */
    class ActionBackToPendingInvoices : NavDirections by es.quavivik.movilidadEOL.home.ui.invoices.payment.ActionBackToPendingInvoices()

    /**
     * Lets Java callers write PaymentGatewayFragmentDirections.actionBackToPendingInvoices()
     * without going through INSTANCE.
     */
    @JvmStatic
    fun actionBackToPendingInvoices() = ActionBackToPendingInvoices()
}

object PaymentResultPspFragmentDirections {
    class ActionBackToPendingInvoices : NavDirections by es.quavivik.movilidadEOL.home.ui.invoices.payment.ActionBackToPendingInvoices()

    @JvmStatic
    fun actionBackToPendingInvoices() = ActionBackToPendingInvoices()
}

class PaySelectionFragmentArgs(val bill: String) {
    companion object {
        /**
         * A missing or null bill becomes an empty string, never null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PaySelectionFragmentArgs(bundle.getString("bill") ?: "")
    }
}

class CardPaymentFragmentArgs(val bills: BillList, val creditCardsResponse: NEOLCreditCardsResponse?, val thereAreMoreInvoices: Boolean) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardPaymentFragmentArgs {
            // Set before any getParcelable so the bundle can load the app's model classes while
            // unparcelling them.
            bundle.classLoader = CardPaymentFragmentArgs::class.java.classLoader
            // getBoolean returns false when the key is absent.
            return CardPaymentFragmentArgs(bundle.getParcelable("bills") ?: BillList(), bundle.getParcelable("creditCardsResponse"),
                bundle.getBoolean("thereAreMoreInvoices"))
        }
    }
}

class PaymentGatewayFragmentArgs(val html: String, val thereAreMoreInvoices: Boolean) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PaymentGatewayFragmentArgs(bundle.getString("html") ?: "", bundle.getBoolean("thereAreMoreInvoices"))
    }
}

/**
 * result stays nullable because getParcelable returns null for a missing key.
 */
class ResultPaymentFragmentArgs(val result: NEOLResultPSPPaymentResponse?, val thereAreMoreInvoices: Boolean) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResultPaymentFragmentArgs {
            bundle.classLoader = ResultPaymentFragmentArgs::class.java.classLoader
            return ResultPaymentFragmentArgs(bundle.getParcelable("result"), bundle.getBoolean("thereAreMoreInvoices"))
        }
    }
}
