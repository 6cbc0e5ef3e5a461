/*
 * Shows the details of one stored payment card and lets the user delete it. The card comes from
 * the navigation arguments and the user from AppSession. onViewCreated fills each
 * SelectionComponent row, hides rows whose field is null, and wires the back and remove buttons.
 * Removing a card shows a loading dialog, sends a transaction record through
 * RemoveCreditCardViewModel and then asks it to remove the card. The view model's result LiveData
 * closes the screen through the PaymentMethodNavigator, and its error LiveData shows a generic
 * error dialog.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.ProfileAnalytics
import es.quavivik.movilidadEOL.binding.PaymentMethodEliminateCardBinding
import es.quavivik.movilidadEOL.components.SelectionComponent
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLCreditCard
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLRemoveCreditCardRequest
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.FormatUtils
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.SystemUtils
import es.quavivik.movilidadEOL.utils.AppSession
import java.util.ArrayList

class EliminateCardFragment : Fragment() {

    private lateinit var binding: PaymentMethodEliminateCardBinding
    private lateinit var eliminateCardViewModel: RemoveCreditCardViewModel
    /**
     * Set only when the host context implements PaymentMethodNavigator; otherwise it stays null,
     * and both the back button and a successful removal leave the screen silently untouched.
     */
    private var listener: PaymentMethodNavigator? = null
    private var creditCard: NEOLCreditCard? = null
    private var userInfo: NEOLUserInfoResponse? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PaymentMethodNavigator) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PaymentMethodEliminateCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The cast requires the host to be a PaymentMethodActivity, or a ClassCastException is
        // thrown. Origin "gestiones" tracks the card payment detail view, and any other origin,
        // including null, tracks the credit card view.
        when ((activity as PaymentMethodActivity).origin) {
            "gestiones" -> ProfileAnalytics.INSTANCE.trackCardPaymentDetailView(
                context
            )
            else -> ProfileAnalytics.INSTANCE.trackCreditCardView(context)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without arguments creditCard stays null, so the details block below is skipped and the
        // removal request carries a null cardId.
        arguments?.let {
            val arguments = EliminateCardFragmentArgs.fromBundle(it)
            creditCard = arguments.card
        }
        userInfo = AppSession.userInfo

        activity?.let {
            context?.let { it1 ->
                SystemUtils.setStatusBarAppearance(it, it1, R.color.white, false)
            }
        }
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // and its LiveData survive configuration changes.
        eliminateCardViewModel =
            ViewModelProviders.of(this).get(RemoveCreditCardViewModel::class.java).apply { context }
        context?.let {
            // Each card field follows the same rule: when it is present it becomes the row's
            // subtitle, and when it is null the row is hidden.
            creditCard?.let { card ->
                card.numberCard?.let {
                    // The number is masked down to its last four characters before it is grouped,
                    // so the full card number never reaches the view.
                    val numberCard = FormatUtils.groupByFour(FormatUtils.maskAllButLastFour(it))
                    requireView().findViewById<SelectionComponent>(R.id.scNumberAcount).setTextSubtitle(
                        numberCard
                    )
                } ?: hideComponent(requireView().findViewById(R.id.scNumberAcount))
                card.nameCard?.let {
                    requireView().findViewById<SelectionComponent>(R.id.scCardName).setTextSubtitle(
                        it
                    )
                } ?: hideComponent(requireView().findViewById(R.id.scCardName))
                card.expiryDateCard?.let {
                    requireView().findViewById<SelectionComponent>(R.id.scTimeExpire).setTextSubtitle(
                        FormatUtils.formatCardExpiry(it)
                    )
                } ?: hideComponent(requireView().findViewById(R.id.scTimeExpire))
                card.titularName?.let {
                    requireView().findViewById<SelectionComponent>(R.id.scNameUserCard).setTextSubtitle(
                        it
                    )
                } ?: hideComponent(requireView().findViewById(R.id.scNameUserCard))
            }
        }
        requireView().findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener {
            listener?.leaveScreen()
        }
        requireView().findViewById<Button>(R.id.btnRemoveCard).setOnClickListener {
            removeCard()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Builds and sends both requests, then registers the observers that react to the removal
     * outcome. It runs on every tap of the remove button.
     */
    private fun removeCard() {
        // When the fragment is detached, activity is null and nothing is sent, but the observers
        // below are still registered.
        activity?.let {
            val request = NEOLRemoveCreditCardRequest(
                eliminateCardViewModel.getTitularClientId(), creditCard?.cardId
            )

            DialogState.showLoading(context)

            // Transaction
            val transactionRequest: NEOLTransactionRequest = NEOLTransactionRequest()
            // Each user field is copied only when it is non-null, so missing data leaves the
            // request's defaults in place rather than overwriting them with null.
            if (userInfo?.id != null) transactionRequest.userId =
                userInfo?.id!!.toLong()
            if (userInfo?.contactPerson?.documentType != null) transactionRequest.documentType =
                userInfo?.contactPerson?.documentType!!
            if (userInfo?.contactPerson?.documentNumber != null) transactionRequest.document =
                userInfo?.contactPerson?.documentNumber!!
            if (userInfo?.email != null) transactionRequest.email = userInfo?.email
            userInfo?.let {
                transactionRequest.customerId =
                    NeolHouseUtils.getHolderClientIdOrNull(it)
            }
            transactionRequest.managementType = 3
            transactionRequest.transaction = 121
            // The transaction record is sent before the removal request, and the removal is sent
            // whether or not the record succeeds.
            eliminateCardViewModel.sendTransaction(transactionRequest)
            eliminateCardViewModel.removeCreditCard(request)
        }

        // The observer is bound to viewLifecycleOwner, so it is removed with the view, and null
        // emissions are ignored. On success, analytics run only when userInfo exists; then the
        // loading dialog closes and the screen is left.
        eliminateCardViewModel.removeCreditCardResult.observe(viewLifecycleOwner, Observer {
            it?.let {
                userInfo?.let { userInfo ->
                    ProfileAnalytics.INSTANCE.trackDeleteCardAction(
                        context,
                        userInfo
                    )
                }
                DialogState.dismissCurrent()
                listener?.leaveScreen()
            }
        })

        // On error, the loading dialog is replaced by a generic error dialog with a single accept
        // button. The screen stays open so the user can retry.
        eliminateCardViewModel.removeCreditCardError.observe(viewLifecycleOwner, Observer {
            it?.let {
                DialogState.dismissCurrent()
                ProfileAnalytics.INSTANCE.trackRemoveCreditCardError(context)
                val buttons = ArrayList<DialogButton>()
                buttons.add(
                    DialogButton(
                        resources.getString(R.string.ACCEPT), R.style.facebookText,
                        R.drawable.white_button_background, View.OnClickListener {
                            // Accepting closes the dialog and reapplies the white status bar
                            // appearance first set in onViewCreated.
                            DialogState.dismissCurrent()
                            activity?.let { it1 ->
                                context?.let { it2 ->
                                    SystemUtils.setStatusBarAppearance(
                                        it1,
                                        it2,
                                        R.color.white,
                                        false
                                    )
                                }
                            }
                        }
                    )
                )
                DialogState.showError(
                    context,
                    resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
                    resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION),
                    buttons
                )
            }
        })
    }

    /**
     * GONE rather than INVISIBLE, so the hidden row takes no layout space and the remaining rows
     * close up.
     */
    private fun hideComponent(component: SelectionComponent) {
        component.visibility = View.GONE
    }
}
