/*
 * Collects an alias, IBAN and optional BIC for a new bank account, enables the save button only
 * while the fields pass the checks for the account type, and submits an "add" request through
 * AddAccountViewModel. Navigation arguments supply the contract, the house and an earlier update
 * response, and the host activity receives navigation calls when it implements
 * DebitUpdateNavigator. Each text watcher sets the button state from its own validator, and the
 * IBAN watcher first refreshes isForeignAccount, which all three validators read. A success
 * response fills in the account id and opens a confirmation dialog, while a base response opens a
 * retry dialog.
 */
package es.quavivik.movilidadEOL.home.ui.management.debitUpdate

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.AnalyticsTracker
import es.quavivik.movilidadEOL.binding.PaymentMethodAddAccountBinding
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateContracts
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAccount
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAddModifyAccountRequest
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAddModifyAccountResponse
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.SystemUtils
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.text.setStatusBarColor

class DebitUpdateNewAccountFragment : Fragment() {

    /**
     * Rebuilt on every submitted save and kept as a field, so the retry dialog resends exactly the
     * last request.
     */
    private var request = NEOLAddModifyAccountRequest()
    private lateinit var binding : PaymentMethodAddAccountBinding
    private lateinit var debitUpdateNewAccountViewModel: AddAccountViewModel
    /**
     * Set only by updateCountryFlag and read by every validator, so it must be current before any
     * of them runs.
     */
    private var isForeignAccount = false
    /**
     * Stays null when the host does not implement DebitUpdateNavigator, and every navigation call
     * through it then does nothing.
     */
    private var listener: DebitUpdateNavigator? = null
    private var contracts: DebitUpdateContracts? = null
    private var house: NEOLHouse? = null
    /**
     * Holds the account built by the last save; the success observer writes the returned id into
     * it, and the contract button passes it on.
     */
    private var account: NEOLAccount? = null

    private var updateResponse: DebitUpdateResponse? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is DebitUpdateNavigator) listener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PaymentMethodAddAccountBinding.inflate(inflater,container,false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Casts the host to DebitUpdateActivity; a scope other than the two listed tracks nothing.
        when((activity as DebitUpdateActivity).scope){
            "casa" -> AnalyticsTracker.INSTANCE.trackDebitUpdateNewAccount(context)
            "todas" -> AnalyticsTracker.INSTANCE.trackChangeAccountAddAllHouses(context)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The ViewModel must exist before the watchers and observers are attached, because every
        // validator and both observers call it.
        debitUpdateNewAccountViewModel = ViewModelProviders.of(this).get(AddAccountViewModel::class.java)

        activity?.setStatusBarColor(R.color.white, false)

        readArguments()
        setupTextWatchers()
        setupClickListeners()
        observeViewModel()

        super.onViewCreated(view, savedInstanceState)
    }

    private fun saveAccount(){
        if(activity != null){

            val account : NEOLAccount

            // An empty BIC gives an account with an empty BIC and the first boolean argument
            // false; a filled BIC is uppercased and sets that argument true. The IBAN is
            // uppercased in both cases, so "es12…" is sent as "ES12…".
            account = if (binding.etBIC.text.isEmpty()){
                NEOLAccount(binding.etAccountAlias.text,binding.etIBAN.text.uppercase(),"","",false,false,false,null)
            }else{
                NEOLAccount(binding.etAccountAlias.text,binding.etIBAN.text.uppercase(),binding.etBIC.text.uppercase(),"",true,false,false,null)
            }
            this.account = account
            // Without a house argument nothing is submitted, though the built account is still
            // stored; the request ids come from NeolHouseUtils, not from the house.
            if (house != null) {
                request = NEOLAddModifyAccountRequest(
                    "add",
                    NeolHouseUtils.getHolderClientId(), NeolHouseUtils.getContactPersonId(),account)
                // The loading dialog opened here is dismissed by whichever observer fires next.
                DialogState.showLoading(context)
                debitUpdateNewAccountViewModel.submitAccount(request)

            }
        }
    }

    private fun setupClickListeners(){
        binding.navigationHouse.setOnClickListener {
            listener?.closeWithResult()
        }

        binding.btSave.setOnClickListener {
            saveAccount()
        }
    }

    private fun observeViewModel(){
        // Both streams are bound to the view lifecycle, so callbacks stop once the view is
        // destroyed.
        debitUpdateNewAccountViewModel.addModifyResponse.observe(viewLifecycleOwner, AddAccountObserver())
        debitUpdateNewAccountViewModel.baseResponse.observe(viewLifecycleOwner){

            // A null value is ignored; any non-null base response takes the error path, which
            // tracks the error and offers a retry of the stored request.
            it?.let {
                DialogState.dismissCurrent()
                activity?.let { fragmentActivity ->
                    context?.let { ctx ->
                        AnalyticsTracker.INSTANCE.trackErrorAddModifyAccount(ctx)
                        debitUpdateNewAccountViewModel.showRetryDialog(ctx,fragmentActivity,listener,request)
                    }
                }
            }
        }
    }

    private fun readArguments(){
        arguments?.let {
            contracts = DebitUpdateNewAccountFragmentArgs.fromBundle(it).contractSelected
            house = DebitUpdateNewAccountFragmentArgs.fromBundle(it).houseSelected
            updateResponse = DebitUpdateNewAccountFragmentArgs.fromBundle(it).response
        }
    }

    private fun setupTextWatchers(){
        // Clears any BIC error before the watchers are attached.
        binding.etBIC.clearError()

        binding.etIBAN.setTextWatcher(ibanWatcher)
        binding.etAccountAlias.setTextWatcher(aliasWatcher)
        binding.etBIC.setTextWatcher(bicWatcher)
    }

    private val ibanWatcher = object: TextWatcher {

        override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            // updateCountryFlag runs first, so the check sees the foreign flag for the current
            // text.
            updateCountryFlag(editable.toString())
            // The button follows only the validator of the field that changed last, so, for
            // example, editing the alias calls isAliasValid and not isIbanValid.
            binding.btSave.isEnabled = isIbanValid()
        }


    }

    /**
     * Marca la cuenta como extranjera salvo que el IBAN sea "E" o empiece por "ES".
     */
    fun updateCountryFlag(value: String) {
        // Worked cases: "E" and "ES91…" give false; "FR76…", "D" and "" give true, because text
        // shorter than two characters other than "E" counts as foreign.
        isForeignAccount = !value.equals("E", true) && (value.length < 2 || !value.substring(0, 2).equals("ES", true))
    }

    private val bicWatcher = object: TextWatcher {

        override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            binding.btSave.isEnabled = isBicValid()
        }

    }

    private val aliasWatcher = object: TextWatcher {

        override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            binding.btSave.isEnabled = isAliasValid()
        }

    }

    fun isIbanValid(): Boolean {
        val etIBAN = binding.etIBAN
        val etBIC = binding.etBIC
        val etAccountAlias = binding.etAccountAlias

        // This is the only validator that puts an error on the IBAN field, and it does so only for
        // a format failure. Every other failure clears it, and once all checks pass the result
        // comes from isBicValid.
        if (debitUpdateNewAccountViewModel.isEmpty(etIBAN)) {
            etIBAN.clearError()
            return false
        } else if (!debitUpdateNewAccountViewModel.isValidIbanBody(etIBAN.text)) {
            etIBAN.setError(resources.getString(R.string.INVALID_FORMAT))
            return false
        } else if (debitUpdateNewAccountViewModel.isEmpty(etAccountAlias)) {
            etIBAN.clearError()
            return false
        } else if (isForeignAccount && debitUpdateNewAccountViewModel.isEmpty(etBIC)) {
            etIBAN.clearError()
            return false
        }
        etIBAN.clearError()
        return isBicValid()
    }

    fun isBicValid(): Boolean {
        val etIBAN = binding.etIBAN
        val etBIC = binding.etBIC
        val etAccountAlias = binding.etAccountAlias

        // Foreign accounts need a BIC in a valid format plus an alias. Domestic accounts must
        // leave the BIC empty and need a valid IBAN plus an alias. setError("") marks the field as
        // wrong without a message.
        if (isForeignAccount) {
            // An empty BIC on a foreign account fails without an error, so the field is not
            // flagged while the user has not typed yet.
            if (debitUpdateNewAccountViewModel.isEmpty(etBIC)) {
                etBIC.clearError()
                return false
            } else if (!debitUpdateNewAccountViewModel.isValidFormat(etBIC.text)) {
                etBIC.setError("")
                return false
            } else if (debitUpdateNewAccountViewModel.isEmpty(etAccountAlias)) {
                etBIC.clearError()
                return false    }

        } else {
            // Any BIC text on a domestic account flags the BIC field, for example a BIC typed
            // before the IBAN was changed to start with ES.
            if (!debitUpdateNewAccountViewModel.isEmpty(etBIC)) {
                etBIC.setError("")
                return false
            } else if (debitUpdateNewAccountViewModel.isEmpty(etIBAN) || !debitUpdateNewAccountViewModel.isValidIbanBody(etIBAN.text) || debitUpdateNewAccountViewModel.isEmpty(etAccountAlias)) {
                etBIC.clearError()
                return false
            }
        }
        etBIC.clearError()
        return true
    }

    fun isAliasValid(): Boolean {
        val etIBAN = binding.etIBAN
        val etBIC = binding.etBIC
        val etAccountAlias = binding.etAccountAlias

        // Saving is enabled here only if alias and IBAN are filled, the IBAN body format is valid
        // and the BIC fits the account type.
        if (debitUpdateNewAccountViewModel.isEmpty(etAccountAlias)) {
            etAccountAlias.clearError()
            return false
        } else if (debitUpdateNewAccountViewModel.isEmpty(etIBAN)) {
            etAccountAlias.clearError()
            return false
        } else if (!debitUpdateNewAccountViewModel.isValidIbanBody(etIBAN.text)) {
            etAccountAlias.clearError()
            return false
        } else if (isForeignAccount && debitUpdateNewAccountViewModel.isEmpty(etBIC)) {
            etAccountAlias.clearError()
            return false
        } else if (isForeignAccount && !debitUpdateNewAccountViewModel.isValidFormat(etBIC.text)) {
            etAccountAlias.clearError()
            return false
        } else if (isForeignAccount) {
            etAccountAlias.clearError()
            return true
        } else if (debitUpdateNewAccountViewModel.isEmpty(etBIC)) {
            etAccountAlias.clearError()
            return true
        }
        // Reached only for a domestic account whose BIC is not empty, which keeps saving disabled.
        etAccountAlias.clearError()
        return false
    }

    inner class AddAccountObserver : Observer<NEOLAddModifyAccountResponse?>{
        override fun onChanged(t: NEOLAddModifyAccountResponse?) {
            // The loading dialog is dismissed first, so the confirmation dialog below does not
            // stack on top of it.
            DialogState.dismissCurrent()
            (activity as DebitUpdateActivity).setLoadingState(true)

            // A null accountId leaves the stored account as it was built.
            t?.accountId?.let { id ->
                account?.accountId = id
            }

            // The tracking and the confirmation dialog only happen when AppSession.userInfo is
            // set; otherwise the loading is dismissed and the id is stored, with no further
            // feedback.
            AppSession.userInfo?.let { response ->
                when((activity as DebitUpdateActivity).scope){
                    "todas" -> AnalyticsTracker.INSTANCE.trackChangeAccountAllHousesConfirmation(context)
                    "casa" -> AnalyticsTracker.INSTANCE.trackDebitUpdateNewAccountConfirmScreen(context)
                }
                val dialogButtons = ArrayList<DialogButton>()

                dialogButtons.add(
                    DialogButton(resources.getString(R.string.CONTRACT_DOMICILED_BUTTON), R.style.facebookText,
                        R.drawable.white_button_background, ContractClickListener(response)
                    ))
                dialogButtons.add(
                    DialogButton(resources.getString(R.string.MY_PROFILE_LATER), R.style.whiteButtonLoginText,
                        R.drawable.border_white_button_background, LaterClickListener()
                    ))

                // CancelClickListener is passed as the dialog's separate cancel handler, apart
                // from the two buttons.
                DialogState.showInformation(context,resources.getString(R.string.MY_PROFILE_ACCOUNT_REGISTRATE_TITLE),
                    resources.getString(R.string.ACCOUNT_REGISTRATION_CONFIRM_DESCRIPTION),dialogButtons, CancelClickListener())
            }

        }

        inner class CancelClickListener : View.OnClickListener{
            override fun onClick(v: View?) {
                // Navigates back before closing the dialog; with no listener only the dialog
                // closes.
                listener?.let {
                    listener?.goBack()
                }

                DialogState.dismissCurrent()
            }
        }

        inner class LaterClickListener : View.OnClickListener{
            override fun onClick(v: View?) {
                listener?.let {
                    listener?.goBack()
                }

                DialogState.dismissCurrent()
                // Restores the white status bar after the dialog closes, which the cancel path
                // does not do.
                activity?.let { act ->
                    context?.let { con ->
                        SystemUtils.setStatusBarAppearance(act, con, R.color.white, false)
                    }
                }
            }
        }

        inner class ContractClickListener(private val response: NEOLUserInfoResponse) : View.OnClickListener{
            override fun onClick(v: View?) {
                // Contract updating opens only when all four values are set and the contract has a
                // number; updateResponse is checked but not passed on. In every case the dialog
                // closes and the status bar is restored.
                if (contracts != null && updateResponse != null && house!= null && account != null) {
                    account?.let {
                        contracts?.contract?.contractNumber?.let { cNumber ->
                            listener?.openUpdateContracts(response,it,cNumber)
                        }
                    }
                }
                DialogState.dismissCurrent()
                activity?.let { act ->
                    context?.let { con ->
                        SystemUtils.setStatusBarAppearance(act, con, R.color.white, false)
                    }
                }
            }

        }
    }

}
