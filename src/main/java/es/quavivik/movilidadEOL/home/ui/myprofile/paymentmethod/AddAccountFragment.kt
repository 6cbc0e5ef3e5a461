/*
 * Collects an account alias, an IBAN and an optional BIC, and keeps the save button enabled only
 * while those fields pass validation. On save it either registers a new account or replaces the
 * account named by the navigation argument. Each field's text watcher runs its own validator. The
 * IBAN watcher first recomputes isForeignAccount from the IBAN prefix, and that flag decides
 * whether a BIC is required or must stay empty. Saving shows a loading dialog and sends a
 * NEOLTransactionRequest, then the add or replace call through ChangeAccountViewModel. The
 * LiveData results of that call are observed with the view lifecycle to dismiss the loading dialog
 * and show a success or error dialog, and navigation goes through the host when it implements
 * PaymentMethodNavigator.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.binding.PaymentMethodAddAccountBinding
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAccount
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAddModifyAccountRequest
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAddModifyAccountResponse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLRemoveAccountChangeAccountResponse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLReplaceByNewAccountRequest
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.analytics.ProfileAnalytics
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.home.ui.management.correspondenceData.AddressContractViewModel
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.SystemUtils

/**
 * The save mode is fixed when the view is created: a non-null accountToReplace routes saves to the
 * replace flow, otherwise to the add flow.
 */
class AddAccountFragment : Fragment() {
    private lateinit var addAccountViewModel: ChangeAccountViewModel
    private lateinit var binding: PaymentMethodAddAccountBinding
    /**
     * Set from the flowId navigation argument; while it stays null, saveAccount adds a new account
     * instead of replacing one.
     */
    private var accountToReplace: String? = null
    /**
     * Starts false and changes only through setForeignAccount, called from the IBAN watcher, so
     * until the IBAN is edited every validator treats the account as domestic.
     */
    private var isForeignAccount = false
    /**
     * Stays null when the host does not implement PaymentMethodNavigator; every navigation call
     * below then does nothing, because each goes through a safe call.
     */
    private var listener: PaymentMethodNavigator? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PaymentMethodNavigator) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PaymentMethodAddAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without arguments accountToReplace keeps null and the fragment works in add mode.
        arguments?.let {
            val args = AddAccountFragmentArgs.fromBundle(it)
            accountToReplace = args.flowId
        }

        activity?.let { activity ->
            context?.let { context -> SystemUtils.setStatusBarAppearance(activity, context, R.color.white, false) }
        }
        // Scoped to this fragment, so the LiveData observed in both save paths belongs to this
        // screen's instance.
        addAccountViewModel = ViewModelProviders.of(this).get(ChangeAccountViewModel::class.java)
        val correspondenceViewModel = ViewModelProviders.of(this).get(AddressContractViewModel::class.java)
        // Tapping the scan icon only delegates to the host's leaveScreen.
        requireView().findViewById<AppCompatImageView>(R.id.scanCard).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                listener?.leaveScreen()
            }
        })
        // Clears any BIC error before the watchers are attached, so validation starts from a field
        // without an error shown.
        requireView().findViewById<EditTextWithError>(R.id.etBIC).clearError()
        val iBANEditText = requireView().findViewById<EditTextWithError>(R.id.etIBAN)
        iBANEditText.setTextWatcher(ibanWatcher)

        requireView().findViewById<EditTextWithError>(R.id.etAccountAlias).setTextWatcher(aliasWatcher)
        requireView().findViewById<EditTextWithError>(R.id.etBIC).setTextWatcher(bicWatcher)

        // The enabled state of this button is set only by the three watchers; a click goes
        // straight to saveAccount without validating again.
        requireView().findViewById<Button>(R.id.btSave).setOnClickListener {
            saveAccount()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Handles the add result by copying a returned accountId into the same NEOLAccount that was
     * sent, so the contract-association screen receives the account with its id. It runs for every
     * emitted value, null included.
     */
    inner class AccountAddObserver(private val account: NEOLAccount) : Observer<NEOLAddModifyAccountResponse?> {
        override fun onChanged(response: NEOLAddModifyAccountResponse?) {
            // A missing id leaves the account's current accountId as it was.
            val id = response?.accountId
            if (id != null) {
                account.accountId = id
            }
            // The session user is needed by goToUpdateContracts below; without one no dialog is
            // shown.
            val user = AppSession.userInfo ?: return
            DialogState.dismissCurrent()
            ProfileAnalytics.INSTANCE.trackNewAccountConfirmationView(context)
            val buttons = mutableListOf<DialogButton>()
            // The associate button closes the dialog and passes the account, the session user and
            // an empty string to goToUpdateContracts.
            buttons.add(DialogButton(resources.getString(R.string.MY_PROFILE_CONTRACT_ASSOCIATE), R.style.facebookText, R.drawable.white_button_background, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    DialogState.dismissCurrent()
                    listener?.goToUpdateContracts(account, user, "")
                }
            }))
            buttons.add(DialogButton(resources.getString(R.string.MY_PROFILE_LATER), R.style.whiteButtonLoginText, R.drawable.border_white_button_background, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    DialogState.dismissCurrent()
                    listener?.goBack()
                }
            }))
            // Closing the information dialog through its own listener goes back, the same as the
            // later button.
            DialogState.showInformation(context, resources.getString(R.string.MY_PROFILE_ACCOUNT_REGISTRATE_TITLE), resources.getString(R.string.MY_PROFILE_ACCOUNT_REGISTRATE_SUBTITLE), buttons, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener?.goBack()
                }
            })
        }
    }

    /**
     * The replace path is taken whenever a flowId was passed; otherwise a new account is added.
     */
    private fun saveAccount() {
        accountToReplace?.let {
            replaceAccount(it)
            return
        }

        addNewAccount()
    }

    private fun addNewAccount() {
        // An empty BIC field yields an account with an empty BIC and the fifth argument false,
        // while any typed BIC is sent with that argument true. The IBAN is sent as typed, with no
        // case change.
        val account = if (requireView().findViewById<EditTextWithError>(R.id.etBIC).text.length == 0) {
            NEOLAccount(requireView().findViewById<EditTextWithError>(R.id.etAccountAlias).text, requireView().findViewById<EditTextWithError>(R.id.etIBAN).text, "", "", false, false, false, null)
        } else {
            NEOLAccount(requireView().findViewById<EditTextWithError>(R.id.etAccountAlias).text, requireView().findViewById<EditTextWithError>(R.id.etIBAN).text, requireView().findViewById<EditTextWithError>(R.id.etBIC).text, "", true, false, false, null)
        }
        // The loading dialog and both network calls run only when the fragment has an activity,
        // but the observers below are registered either way.
        activity?.let {
            val holderClientId = addAccountViewModel.getTitularClientId()
            val contactPersonId = NeolHouseUtils.getContactPersonId()
            val addAccountRequest = NEOLAddModifyAccountRequest("add", holderClientId, contactPersonId, account)
            DialogState.showLoading(context)

            // Each user field is copied only when present, so absent values keep the defaults of
            // NEOLTransactionRequest; customerId is assigned in every case, possibly to null.
            val request = NEOLTransactionRequest()
            AppSession.userInfo?.let { user ->
                user.id?.let { request.userId = it.toLong() }
                user.contactPerson?.documentType?.let { request.documentType = it }
                user.contactPerson?.documentNumber?.let { request.document = it }
                user.email?.let { request.email = it }
                request.customerId = NeolHouseUtils.getHolderClientIdOrNull(user)
            }
            // replaceAccount uses the same managementType and transaction values.
            request.managementType = 3
            request.transaction = 121
            // The transaction request goes out before the add request, and nothing here waits for
            // its outcome.
            addAccountViewModel.sendTransaction(request)

            addAccountViewModel.addModifyAccount(addAccountRequest)
        }
        // Removing earlier observers first keeps repeated save taps from stacking observers, each
        // of which would open its own dialog.
        addAccountViewModel.addModifyAccountResult.removeObservers(viewLifecycleOwner)
        addAccountViewModel.addModifyAccountError.removeObservers(viewLifecycleOwner)
        // A new AccountAddObserver is bound to this account object, so the id from the response
        // lands in the account built by this tap.
        addAccountViewModel.addModifyAccountResult.observe(viewLifecycleOwner, AccountAddObserver(account))
        addAccountViewModel.addModifyAccountError.observe(viewLifecycleOwner, object : Observer<NEOLBaseResponse?> {
            override fun onChanged(response: NEOLBaseResponse?) {
                // Null values are ignored, so only an actual error response dismisses the loading
                // dialog and shows the generic error.
                response?.let {
                    DialogState.dismissCurrent()

                    ProfileAnalytics.INSTANCE.trackAccountModifyError(context)

                    val buttons = mutableListOf<DialogButton>()
                    // Accept closes the error and reapplies the white status bar appearance set in
                    // onViewCreated.
                    buttons.add(DialogButton(resources.getString(R.string.ACCEPT), R.style.facebookText, R.drawable.white_button_background, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            DialogState.dismissCurrent()
                            activity?.let { activity ->
                                context?.let { context -> SystemUtils.setStatusBarAppearance(activity, context, R.color.white, false) }
                            }
                        }
                    }))

                    DialogState.showError(context, resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE), resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION), buttons)
                }
            }
        })
    }

    /**
     * Builds the replacement account with the IBAN uppercased and the sixth argument true, then
     * asks for it to replace the account identified by flowId. For example, an IBAN typed in
     * lowercase is sent in capitals.
     */
    private fun replaceAccount(flowId: String) {
        // Both branches pass the BIC field's text and differ only in the fifth argument, which is
        // true when a BIC was typed.
        val account = if (requireView().findViewById<EditTextWithError>(R.id.etBIC).text.length == 0) {
            NEOLAccount(requireView().findViewById<EditTextWithError>(R.id.etAccountAlias).text, requireView().findViewById<EditTextWithError>(R.id.etIBAN).text.uppercase(), requireView().findViewById<EditTextWithError>(R.id.etBIC).text, "", false, true, false, null)
        } else {
            NEOLAccount(requireView().findViewById<EditTextWithError>(R.id.etAccountAlias).text, requireView().findViewById<EditTextWithError>(R.id.etIBAN).text.uppercase(), requireView().findViewById<EditTextWithError>(R.id.etBIC).text, "", true, true, false, null)
        }
        val replaceByNewAccountRequest = NEOLReplaceByNewAccountRequest(account, flowId)
        DialogState.showLoading(context)

        val request = NEOLTransactionRequest()
        // Only the copying of user fields depends on an attached activity; the transaction is sent
        // either way.
        activity?.let {
            AppSession.userInfo?.let { user ->
                user.id?.let { request.userId = it.toLong() }
                user.contactPerson?.documentType?.let { request.documentType = it }
                user.contactPerson?.documentNumber?.let { request.document = it }
                user.email?.let { request.email = it }
                request.customerId = NeolHouseUtils.getHolderClientIdOrNull(user)
            }
        }
        request.managementType = 3
        request.transaction = 121
        addAccountViewModel.sendTransaction(request)

        // The replace request is issued before its observers are attached, and LiveData delivers
        // its latest value to an observer when it becomes active.
        addAccountViewModel.replaceByNewAccount(replaceByNewAccountRequest)
        addAccountViewModel.replaceAccountResult.removeObservers(viewLifecycleOwner)
        addAccountViewModel.replaceAccountError.removeObservers(viewLifecycleOwner)
        addAccountViewModel.replaceAccountResult.observe(viewLifecycleOwner, object : Observer<NEOLRemoveAccountChangeAccountResponse?> {
            override fun onChanged(response: NEOLRemoveAccountChangeAccountResponse?) {
                // Success closes the loading dialog and returns to the previous screen without a
                // confirmation dialog.
                response?.let {
                    DialogState.dismissCurrent()
                    listener?.goBack()
                }
            }
        })
        addAccountViewModel.replaceAccountError.observe(viewLifecycleOwner, object : Observer<NEOLBaseResponse?> {
            override fun onChanged(response: NEOLBaseResponse?) {
                // Handles errors the same way as the add path, but without the analytics call.
                response?.let {
                    DialogState.dismissCurrent()

                    val buttons = mutableListOf<DialogButton>()
                    buttons.add(DialogButton(resources.getString(R.string.ACCEPT), R.style.facebookText, R.drawable.white_button_background, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            DialogState.dismissCurrent()
                            activity?.let { activity ->
                                context?.let { context -> SystemUtils.setStatusBarAppearance(activity, context, R.color.white, false) }
                            }
                        }
                    }))

                    DialogState.showError(context, resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE), resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION), buttons)
                }
            }
        })

    }

    /**
     * True only when alias and IBAN are filled and either the account is foreign with a BIC that
     * passes isValidBic, or it is domestic with the BIC left empty. The alias field never gets an
     * error shown here.
     */
    fun isAliasValid(): Boolean {
        val aliasEditText = requireView().findViewById<EditTextWithError>(R.id.etAccountAlias)
        aliasEditText.clearError()
        // An empty alias fails at once; the IBAN and BIC checks below run only when an alias is
        // present.
        if (addAccountViewModel.isTextEmpty(aliasEditText)) {
            return false
        }
        if (!addAccountViewModel.isTextEmpty(requireView().findViewById<EditTextWithError>(R.id.etIBAN)) && addAccountViewModel.isValidIbanNumber(requireView().findViewById<EditTextWithError>(R.id.etIBAN).text)) {
            if (isForeignAccount && addAccountViewModel.isTextEmpty(requireView().findViewById<EditTextWithError>(R.id.etBIC))) {
                aliasEditText.clearError()
                return false
            }

            if (isForeignAccount && !addAccountViewModel.isValidBic(requireView().findViewById<EditTextWithError>(R.id.etBIC).text)) {
                aliasEditText.clearError()
                return false
            }

            if (isForeignAccount) {
                aliasEditText.clearError()
                return true
            }

            // A domestic account with a typed BIC falls through to false. For example, alias
            // "Casa", a valid IBAN starting with ES and BIC "ABC" gives false.
            if (addAccountViewModel.isTextEmpty(requireView().findViewById<EditTextWithError>(R.id.etBIC))) {
                aliasEditText.clearError()
                return true
            }
        }
        aliasEditText.clearError()
        return false
    }

    /**
     * A foreign account needs a non-empty BIC that passes isValidBic plus a non-empty alias. A
     * domestic account must leave the BIC empty, and any text there is flagged.
     */
    fun isBicValid(): Boolean {
        if (isForeignAccount) {
            val bicEditText = requireView().findViewById<EditTextWithError>(R.id.etBIC)
            if (addAccountViewModel.isTextEmpty(bicEditText)) {
                bicEditText.clearError()
                return false
            }

            if (!addAccountViewModel.isValidBic(bicEditText.text)) {
                // An empty message is passed here, whereas the IBAN check passes the
                // INVALID_FORMAT string.
                bicEditText.setError("")
                return false
            }

            if (addAccountViewModel.isTextEmpty(requireView().findViewById<EditTextWithError>(R.id.etAccountAlias))) {
                bicEditText.clearError()
                return false
            }
        } else {
            val bicEditText = requireView().findViewById<EditTextWithError>(R.id.etBIC)
            if (!addAccountViewModel.isTextEmpty(requireView().findViewById<EditTextWithError>(R.id.etBIC))) {
                bicEditText.setError("")
                return false
            }
            val ibanEditText = requireView().findViewById<EditTextWithError>(R.id.etIBAN)
            // For a domestic account the IBAN is checked again here, so the BIC watcher cannot
            // enable saving while the IBAN is empty or invalid.
            if (addAccountViewModel.isTextEmpty(ibanEditText) || !addAccountViewModel.isValidIbanNumber(ibanEditText.text) || addAccountViewModel.isTextEmpty(requireView().findViewById<EditTextWithError>(R.id.etAccountAlias))) {
                bicEditText.clearError()
                return false
            }
        }
        requireView().findViewById<EditTextWithError>(R.id.etBIC).clearError()
        return true
    }

    /**
     * Checks the IBAN, then the alias and, for a foreign account, that a BIC is present, and
     * finally defers to isBicValid, so one IBAN edit also refreshes the BIC field's error. Only a
     * non-empty IBAN that fails isValidIbanNumber gets error text. Example: a valid IBAN starting
     * with ES, a filled alias and an empty BIC make the account domestic; every check here passes,
     * and isBicValid returns true.
     */
    fun isIbanValid(): Boolean {
        val account = requireView().findViewById<EditTextWithError>(R.id.etIBAN)
        if (addAccountViewModel.isTextEmpty(account)) {
            account.clearError()
            return false
        }

        if (!addAccountViewModel.isValidIbanNumber(account.text)) {
            account.setError(resources.getString(R.string.INVALID_FORMAT))
            return false
        }

        if (addAccountViewModel.isTextEmpty(requireView().findViewById<EditTextWithError>(R.id.etAccountAlias))) {
            account.clearError()
            return false
        }

        if (this.isForeignAccount) {
            if (addAccountViewModel.isTextEmpty(requireView().findViewById<EditTextWithError>(R.id.etBIC))) {
                account.clearError()
                return false
            }
        }
        account.clearError()

        return isBicValid()
    }

    /**
     * Only delegates to the superclass; no view state is released here.
     */
    @Override
    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Override
    override fun onResume() {
        super.onResume()
    }

    /**
     * The watchers are created with the fragment but call requireView only when text changes, and
     * that happens only after onViewCreated has attached them.
     */
    private val ibanWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // setForeignAccount updates isForeignAccount from this text before isIbanValid reads
            // it, so the button state uses the flag for the current text.
            setForeignAccount(s.toString())
            val enabled = isIbanValid()
            val save = requireView().findViewById<Button>(R.id.btSave)
            save.isEnabled = enabled
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    // Any IBAN that does not start (or begin to start) with "ES" is treated as foreign and needs a BIC
    fun setForeignAccount(ibanCode: String) {
        // Examples: "e" has length 1 and starts with E, so it is domestic; "ES12" is domestic;
        // "EX" and "FR" are foreign. An empty string matches neither case, so a cleared IBAN field
        // counts as foreign.
        this.isForeignAccount = !(ibanCode.length == 1 && ibanCode.startsWith("E", true) || ibanCode.length >= 2 && ibanCode.substring(0, 2).startsWith("ES", true))
    }

    /**
     * Runs only isBicValid, which also checks the alias and, for a domestic account, the IBAN, so
     * the button state takes all three fields into account.
     */
    private val bicWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val enabled = isBicValid()
            val save = requireView().findViewById<Button>(R.id.btSave)
            save.isEnabled = enabled
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Runs only isAliasValid, which relies on the isForeignAccount value last set by the IBAN
     * watcher rather than recomputing it.
     */
    private val aliasWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val enabled = isAliasValid()
            val save = requireView().findViewById<Button>(R.id.btSave)
            save.isEnabled = enabled

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
}
