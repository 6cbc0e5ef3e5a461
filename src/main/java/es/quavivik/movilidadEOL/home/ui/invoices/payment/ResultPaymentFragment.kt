/*
 * Fills a payment result screen from navigation arguments and hands the close tap to the host
 * activity. onAttach keeps the host only if it implements PaymentNavigator. onViewCreated reads
 * ResultPaymentFragmentArgs, copies four fields of the response into text views and wires the
 * close icon.
 */
package es.quavivik.movilidadEOL.home.ui.invoices.payment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.binding.ResultPaymentFragmentBinding

/**
 * The end of a payment (psp_result_fragment): the provider's answer for the transaction. Closing
 * goes back to the pending invoices when some are left, else leaves the payment screens.
 */
class ResultPaymentFragment : Fragment() {

    /**
     * Stays null when the host does not implement PaymentNavigator, and then the close tap does
     * nothing.
     */
    private var listener: PaymentNavigator? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PaymentNavigator) listener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ResultPaymentFragmentBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments, the result or responseDto are missing, every text view is set to null
        // and shows empty.
        val args = arguments?.let { ResultPaymentFragmentArgs.fromBundle(it) }
        val payment = args?.result?.responseDto
        view.findViewById<TextView>(R.id.tvTitle).text = payment?.statusDescription
        view.findViewById<TextView>(R.id.tvPrice).text = payment?.amount
        view.findViewById<TextView>(R.id.tvDate).text = payment?.dateTime
        view.findViewById<TextView>(R.id.tvOperation).text = payment?.cfTransactionId
        view.findViewById<View>(R.id.ivClose).setOnClickListener {
            // A null args or a false flag both lead to closePayment.
            if (args?.thereAreMoreInvoices == true) listener?.showPendingInvoices() else listener?.closePayment()
        }
    }
}
