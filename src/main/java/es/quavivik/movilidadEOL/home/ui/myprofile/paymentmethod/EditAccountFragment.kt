/*
 * Shows one bank account's details (masked number, alias and associated contracts) and runs its
 * removal. onViewCreated reads the account and all payment data from the navigation arguments,
 * fills the views and wires the alias, back and remove buttons. Removal goes through
 * removeAccount, which sends a transaction record and a removal request to RemoveAccountViewModel.
 * RemoveAccountInitObserver handles the result and can call back into showAccountsToRemove, which
 * in turn calls replaceAccount to move contracts to another account. DialogState keeps one current
 * dialog, so each step dismisses it before showing the next, and several closing actions reset the
 * status bar to white.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.ResourceIds
import es.quavivik.movilidadEOL.analytics.AnalyticsTracker
import es.quavivik.movilidadEOL.analytics.ProfileAnalytics
import es.quavivik.movilidadEOL.binding.PaymentMethodAccountBinding
import es.quavivik.movilidadEOL.components.SelectionComponent
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAccount
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAsociatedContract
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataResponse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLRemoveAccountRequest
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLReplaceByExistingAccountRequest
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.FormatUtils
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.SystemUtils

class EditAccountFragment : Fragment() {
    /**
     * Set only in onAttach when the host implements PaymentMethodNavigator; otherwise it stays
     * null and every navigation call is skipped. It is internal because RemoveAccountInitObserver
     * navigates through it.
     */
    internal var navigator: PaymentMethodNavigator? = null
    private lateinit var editAccountViewModel: RemoveAccountViewModel
    /**
     * Null when the account carries no contract list. Null or empty means the remove button asks
     * for confirmation; otherwise it goes straight to removal with alternatives checked.
     */
    private var associatedContracts: List<NEOLAsociatedContract>? = null
    /**
     * Filled only inside showAccountsToRemove, from paymentData.
     */
    private var accounts: List<NEOLAccount>? = null
    private var paymentData: NEOLPaymentDataResponse? = null
    private var account: NEOLAccount? = null
    /**
     * Internal so that RemoveAccountInitObserver can pass it to the deletion analytics event.
     */
    internal var userInfo: NEOLUserInfoResponse? = null
    /**
     * Assigned in onCreateView. Later code finds views by id through requireView() and does not
     * read binding fields.
     */
    private lateinit var binding: PaymentMethodAccountBinding
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface is accepted silently, leaving navigator
        // null.
        if (context is PaymentMethodNavigator) {
            navigator = context
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = PaymentMethodAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        
        // The cast throws ClassCastException if the host activity is not a PaymentMethodActivity,
        // so this fragment only works inside that activity.
        val activity = this.activity as PaymentMethodActivity
        // Only the exact origin string "gestiones" selects the payment-detail event. Any other
        // value, null included, records the bank-account view.
        when (activity.origin) {
            "gestiones" -> {
                ProfileAnalytics.INSTANCE.trackAccountPaymentDetailView(context)
            }
            else -> {
                ProfileAnalytics.INSTANCE.trackBankAccountView(context)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.arguments?.let {
            // Without arguments, both account and paymentData stay null. The screen then shows no
            // number, alias or contracts, and removal sends a null account id.
            account = EditAccountFragmentArgs.fromBundle(it).account
            paymentData = EditAccountFragmentArgs.fromBundle(it).allPaymentMethods
        }

        userInfo = AppSession.userInfo

        activity?.let { activity ->
            context?.let {
               SystemUtils.setStatusBarAppearance(activity, it, R.color.white,false)
            }
        }

        // The ViewModel is scoped to this fragment, so removeAccount and replaceAccount share the
        // same instance and its LiveData.
        editAccountViewModel = ViewModelProviders.of(this).get(RemoveAccountViewModel::class.java).apply { context }
        account?.let { account ->
            account.asociatedContractsList?.let{
                associatedContracts = ArrayList(it)
            }

            // The raw number is masked so only its last five characters remain, then grouped by
            // formatPhoneNumber for display.
            account.numberAccount?.let { value ->
                requireView().findViewById<TextView>(ResourceIds.tvNumberAcount)?.text = FormatUtils.formatPhoneNumber(FormatUtils.maskAllButLastFive(value))
            }
        }

        // The list and its title start hidden, so a null contract list or a missing context leaves
        // them hidden.
        requireView().findViewById<RecyclerView>(ResourceIds.rvContracts)?.visibility = View.GONE
        requireView().findViewById<TextView>(ResourceIds.tvAssociateContractTitle)?.visibility = View.GONE
        associatedContracts?.let { associatedContracts ->
                context?.let { context ->
                    if(associatedContracts.isNotEmpty()) {

                        // The adapter gets a copy of the contracts and null as its third argument.
                        // The title is shown together with the list.
                        requireView().findViewById<RecyclerView>(ResourceIds.rvContracts)?.apply {
                            setHasFixedSize(true)
                            layoutManager = LinearLayoutManager(context)
                            adapter = AssociatedContractAdapter(context, associatedContracts, null)
                            visibility = View.VISIBLE
                            requireView().findViewById<TextView>(ResourceIds.tvAssociateContractTitle)?.visibility = View.VISIBLE
                        }
                    } else {

                        // An empty list keeps both views hidden, matching the defaults set above.
                        requireView().findViewById<RecyclerView>(ResourceIds.rvContracts)?.visibility = View.GONE
                        requireView().findViewById<TextView>(ResourceIds.tvAssociateContractTitle)?.visibility = View.GONE
                    }
                }
        }

        // The alias subtitle is set only when the account has one; otherwise the component keeps
        // its own text.
        account?.aliasAccount?.let { requireView().findViewById<SelectionComponent>(ResourceIds.selectionAccountAlias)?.setTextSubtitle(it) }
        requireView().findViewById<SelectionComponent>(ResourceIds.selectionAccountAlias)?.setOnClickListener {
            // A tap does nothing while account is null. The analytics event is chosen by origin,
            // in the same way as in onResume.
            account?.let { myAccount ->
                when((activity as PaymentMethodActivity).origin) {
                    "gestiones" -> {
                        AnalyticsTracker.INSTANCE.trackChangeAccountName(context)
                    }
                    else -> {
                        AnalyticsTracker.INSTANCE.trackEditAccountNameScreen(context)
                    }
                }
                navigator?.goToAccountName(myAccount)
            }
        }

        requireView().findViewById<AppCompatImageView>(ResourceIds.ivHeaderIcon)?.setOnClickListener {
            navigator?.leaveScreen()
        }
        requireView().findViewById<Button>(ResourceIds.btnRemoveAccount)?.setOnClickListener {
            // With no associated contracts, the user confirms first and removal runs without
            // checking alternatives. With contracts, removal starts at once and
            // RemoveAccountInitObserver offers where to move them.
            if(associatedContracts.isNullOrEmpty()){

                // Any open dialog is closed so the confirmation replaces it.
                DialogState.dismissCurrent()
                val buttons = mutableListOf<DialogButton>()

                buttons.add(
                    DialogButton(
                        resources.getString(R.string.MY_PROFILE_ELIMINATE_ACCOUNT),
                        R.style.facebookText,
                        R.drawable.white_button_background,
                        {
                            // Removal is started before the confirmation dialog is dismissed.
                            // removeAccount itself shows the loader, so dismissing right after it
                            // may close that loader instead of this dialog.
                            removeAccount(false)
                            DialogState.dismissCurrent()
                            activity?.let { activity ->
                                context?.let {
                                    SystemUtils.setStatusBarAppearance(activity, it, R.color.white, false)
                                }
                            }
                        }
                    )
                )

                buttons.add(
                    DialogButton(
                        resources.getString(R.string.CANCEL),
                        R.style.whiteButtonLoginText,
                        R.drawable.border_white_button_background,
                        {
                            DialogState.dismissCurrent()
                            activity?.let { activity ->
                                context?.let {
                                    SystemUtils.setStatusBarAppearance(activity, it, R.color.white, false)
                                }
                            }
                        }
                    )
                )

                // The error dialog is reused as a confirmation prompt, with a title, an empty
                // description and the two buttons above.
                DialogState.showError(
                    context,
                    resources.getString(R.string.REMOVE_ACCOUNT_CONFIRM_TITLE),
                    "",
                    buttons
                )

            }else{
                removeAccount(true)
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Shows the loader, then, while an activity is present, sends a transaction record followed by
     * the removal request. The result LiveData are observed for the view's lifetime.
     * checkAlternatives is passed on to RemoveAccountInitObserver, which decides whether the user
     * is asked about alternative accounts.
     */
    private fun removeAccount(checkAlternatives : Boolean){
        
        DialogState.showLoading(context)
        // Without an activity, no request is sent, but the loader shown above stays open.
        activity?.let { _ ->
            val request = NEOLTransactionRequest()
            // Each user field is copied only when present; missing ones keep the request's
            // defaults.
            userInfo?.let { userInfo ->
                userInfo.id?.let { request.setUserId(it.toLong()) }
                userInfo.contactPerson?.documentType?.let {request.setDocumentType(it) }
                userInfo.contactPerson?.documentNumber?.let {request.setDocument(it)}
                userInfo.email?.let { request.setEmail(it) }
                // The customer id is set even when the helper returns null.
                request.setCustomerId(NeolHouseUtils.getHolderClientIdOrNull(userInfo))
            }

            // replaceAccount sends the same management type and transaction code.
            request.setManagementType(3)
            request.setTransaction(121)
            editAccountViewModel.sendTransaction(request)

            // Uses the titular client id held by the ViewModel and the id of the account shown
            // here, which is null if no account was passed in.
            val req = NEOLRemoveAccountRequest(editAccountViewModel.getTitularClientId(), account?.accountId)
            editAccountViewModel.removeAccount(req)
        }

        // Observe account removal
        editAccountViewModel.removeAccountInitResult.observe(viewLifecycleOwner, RemoveAccountInitObserver( this, checkAlternatives))

        // Handle account removal error
        editAccountViewModel.removeAccountError.observe(viewLifecycleOwner, Observer { error ->
            if (error != null) {
                // Show error dialog
                DialogState.dismissCurrent()
                // The failure is tracked before any dialog is built.
                ProfileAnalytics.INSTANCE.trackRemoveAccountError(context)
                val buttons = mutableListOf<DialogButton>()
                val text = resources.getString(R.string.ACCEPT)
                // Accepting only closes the dialog and restores the white status bar; the user
                // stays on this screen.
                val action:( View ) -> Unit =  {
                    DialogState.dismissCurrent()

                    activity?.let {
                        context?.let { cntxt ->
                            SystemUtils.setStatusBarAppearance(
                                it, cntxt,
                                R.color.white, false
                            )
                        }

                    }
                }

                buttons.add(DialogButton(
                    text,
                    R.style.facebookText,
                    R.drawable.white_button_background,
                    action
                ))

                val title = resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE)
                val description = resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION)

                // Shows the generic error text, not text from the error value.
                DialogState.showError(context, title, description, buttons)
            }
        })

    }

    /**
     * Called by RemoveAccountInitObserver with the response's flowId and the alternative account
     * ids. It offers those accounts in a picker: confirming replaces the account with the chosen
     * entry, and the second button adds a new account instead.
     */
    internal fun showAccountsToRemove(accountId: String, accountIds : List<String>) {
        // accounts is rebuilt from paymentData on every call. If paymentData or its list is null,
        // the previous value remains.
        paymentData?.let {
            it.accountsList?.let { list ->
                accounts = ArrayList(list)
            }
        }

        // Keeps only the accounts whose id appears in accountIds. For example, accounts A, B and C
        // with accountIds [B] gives [B]. A null accounts list gives an empty list.
        val filteredList = accounts?.filter {
            accountIds.contains(it.accountId)
        } ?: mutableListOf()

        DialogState.dismissCurrent()
        val buttons = mutableListOf<DialogButton>()
        var text = resources.getString(R.string.REGISTER_CONFIRM)
        // Reads the picker's current text and passes it to replaceAccount as the contract number.
        // With no text, the tap does nothing.
        var action:( View ) -> Unit =  {
            DialogState.currentText?.let {
               replaceAccount(accountId, it)
            }
        }

        buttons.add(
            DialogButton(
            text,
            R.style.facebookText,
            R.drawable.white_button_background,
            action,
            false
        ))

        // text and action are vars so the same names can be reused for the second button.
        text = resources.getString(R.string.MY_PROFILE_NEW_ACCOUNT_BUTTON)
        // Carries the flowId to the add-account screen as the account id, then closes the picker.
        action =  {
            navigator?.goToAddAccount(accountId)
            DialogState.dismissCurrent()
            activity?.let { activity ->
                context?.let {
                    SystemUtils.setStatusBarAppearance(activity, it, R.color.white, false)
                }
            }
        }

        buttons.add(DialogButton(
            text,
            R.style.whiteButtonLoginText,
            R.drawable.border_white_button_background,
            action
        ))

        // Shows the filtered accounts with the two buttons, replacing any dialog dismissed above.
        DialogState.showAccounts(context, filteredList, buttons)
    }

    /**
     * The accountId received here is the flowId that RemoveAccountInitObserver passed to
     * showAccountsToRemove. The method records the same transaction as removeAccount, then asks
     * the ViewModel to move the contract to the chosen account.
     */
    private fun replaceAccount(accountId: String, contractNumber: String) {
        val request = NEOLTransactionRequest()
        userInfo?.let { userInfo ->
            userInfo.id?.let { request.setUserId(it.toLong()) }
            userInfo.contactPerson?.documentType?.let {request.setDocumentType(it) }
            userInfo.contactPerson?.documentNumber?.let {request.setDocument(it)}
            userInfo.email?.let { request.setEmail(it) }
            request.setCustomerId(NeolHouseUtils.getHolderClientIdOrNull(userInfo))
        }
        request.setManagementType(3)
        request.setTransaction(121)
        // The transaction record is sent before the replace request.
        editAccountViewModel.sendTransaction(request)

        // The contract number comes from the picker's text and is paired with the flowId.
        val req = NEOLReplaceByExistingAccountRequest(contractNumber, accountId)
        // The loader replaces any open dialog before the request, so only the observers below
        // control what appears next.
        DialogState.showLoading(context)
        editAccountViewModel.replaceByExistingAccount(req)

        // Observe account replacement
        editAccountViewModel.changeAccountResult.observe(viewLifecycleOwner, Observer { response ->
            if (response != null) {
                // Any non-null result counts as success; its content is not read.
                DialogState.dismissCurrent()
                // A successful replacement leaves this screen through leaveScreen.
                navigator?.leaveScreen()
            }
        })

        // Handle account replacement error
        editAccountViewModel.changeAccountError.observe(viewLifecycleOwner, Observer { error ->
            if (error != null) {
                // Show error dialog
                DialogState.dismissCurrent()
                // The failure is tracked before the generic error dialog is shown.
                ProfileAnalytics.INSTANCE.trackReplaceAccountError(context)
                val buttons = mutableListOf<DialogButton>()
                val text = resources.getString(R.string.ACCEPT)
                val action:( View ) -> Unit =  {
                    DialogState.dismissCurrent()
                    activity?.let {
                        context?.let { cntxt ->
                            SystemUtils.setStatusBarAppearance(
                                it, cntxt,
                                R.color.white, false
                            )
                        }

                    }
                }

                buttons.add(DialogButton(
                    text,
                    R.style.facebookText,
                    R.drawable.white_button_background,
                    action
                ))

                val title = resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE)
                val description = resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION)
                // After accepting, the user stays on this screen with the account still listed.
                DialogState.showError(context, title, description, buttons)
            }
        })
    }
}
