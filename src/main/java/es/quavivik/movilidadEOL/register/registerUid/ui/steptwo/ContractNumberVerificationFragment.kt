/*
 * Runs the final registration step, where the user enters a contract number, and turns the outcome
 * into dialogs. A tap on next shows a loader and asks RegisterStepTwoViewModel to register by
 * contract with the flow id from the arguments. The answer comes back through two LiveData
 * streams, each watched by a nested observer class. A non-null contract result shows a completion
 * dialog with styled text and sends a transaction request, while a null result or an error
 * response with a code raises an attempt counter that both observers share. From the third such
 * failure, while AppSession reports online, a dialog offering an agent chat replaces the usual
 * error dialog.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.steptwo

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import es.quavivik.movilidadEOL.ECApplication
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.AdobeRegistrationTracker
import es.quavivik.movilidadEOL.binding.ContractNumberVerificationBinding
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.register.NEOLRegisterByContractResponse
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.register.view.navigation.RegisterNavigator
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.SystemUtils
import es.quavivik.movilidadEOL.utils.chat.ChatLauncher
import es.quavivik.movilidadEOL.utils.chat.ChatViewModel
import es.quavivik.movilidadEOL.utils.format.ECTypefaceSpan
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.text.setStatusBarColor

/**
 * The nested observers and listeners hold this fragment instance and read attemptCount, email, the
 * view models and navigationListener through it.
 */
class ContractNumberVerificationFragment : Fragment() {
    /**
     * Scoped to this fragment; used only by the contact dialog, and only when the application
     * holds no chat view model yet.
     */
    private lateinit var chatOnlineViewModel: ChatViewModel
    /**
     * Assigned in onViewCreated; onActivityCreated and the next button both read it, so it must be
     * set before either runs.
     */
    private lateinit var registerStepTwoViewModel: RegisterStepTwoViewModel
    private lateinit var binding: ContractNumberVerificationBinding
    /**
     * Null when the host activity is not a RegisterNavigator; every navigation call goes through
     * ?. and then does nothing.
     */
    private var navigationListener: RegisterNavigator? = null

    /**
     * Failure count shared by both observers; each counted failure adds one, and from 3 on, with
     * AppSession online, the contact dialog is shown. It lives in the fragment instance, so each
     * new instance starts at 0.
     */
    private var attemptCount = 0

    /**
     * Read from the arguments in onCreateView and left empty when there are none; email fills the
     * success dialog and the transaction request.
     */
    private var email = ""
    /**
     * Sent with every registerByContract call made from the next button.
     */
    private var flowId = ""

    /**
     * Keeps the host only when it implements RegisterNavigator, so the back, retry and finish
     * buttons can navigate.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RegisterNavigator) {
            navigationListener = context
        }
    }

    /**
     * In the fragment lifecycle this runs after onViewCreated, so registerStepTwoViewModel is
     * already assigned. Observing with viewLifecycleOwner ties both observers to the view, so they
     * stop when the view is destroyed and a fresh pair is added for a new view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        registerStepTwoViewModel.contractResult.observe(
            viewLifecycleOwner,
            RegisterResponseObserver(this)
        )
        registerStepTwoViewModel.contractError.observe(
            viewLifecycleOwner,
            ErrorResponseObserver(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both blocks parse the same bundle with BankAccountVerificationFragmentArgs, one for each
        // value.
        arguments?.let {
            val args = BankAccountVerificationFragmentArgs.fromBundle(it)
            flowId = args.flowid
        }

        arguments?.let {
            val args = BankAccountVerificationFragmentArgs.fromBundle(it)
            email = args.email
        }

        // The binding root is returned, but the handlers below still look views up by id through
        // requireView.
        binding = ContractNumberVerificationBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The status bar call is skipped when the fragment has no activity or context; everything
     * after it still runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (activity != null && context != null) {
            SystemUtils.setStatusBarAppearance(
                requireActivity(),
                requireContext(),
                R.color.white,
                false
            )
        }
        // ViewModelProviders.of(this) scopes both view models to this fragment, so another
        // fragment asking the same way gets its own instances.
        registerStepTwoViewModel =
            ViewModelProviders.of(this).get(RegisterStepTwoViewModel::class.java)

        chatOnlineViewModel = ViewModelProviders.of(this).get(ChatViewModel::class.java)

        // Step label built from two resource strings, for example "<steps> 3 <of> 3".
        requireView().findViewById<TextView>(R.id.tvSteps).text =
            resources.getString(R.string.REGISTER_STEPS) + " 3 " + resources.getString(R.string.OF) + " 3"

        requireView().findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener {
            navigationListener?.popBackStack()
        }

        // The watcher keeps the next button enabled only while the field has text.
        requireView().findViewById<EditTextWithError>(R.id.etContractNumber)
            .setTextWatcher(contractNumberWatcher)

        requireView().findViewById<Button>(R.id.btNext)
            .setOnClickListener(createNextClickListener())

        requireView().findViewById<Button>(R.id.btBack)
            .setOnClickListener(createBackClickListener())

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The loader is shown first and the request sent next; the answer reaches the observers wired
     * in onActivityCreated, which dismiss the loader.
     */
    private fun createNextClickListener(): View.OnClickListener {
        return View.OnClickListener { _: View ->
            context?.let {
                // The loader replaces any open dialog, such as one left from an earlier attempt,
                // before a new request goes out.
                DialogState.instance.showLoading(it)
            }
            // prependIndent("0") puts a "0" before each non-blank line, so a typed "12345" is sent
            // as "012345". The second argument is always false here.
            registerStepTwoViewModel.registerByContract(
                requireView().findViewById<EditTextWithError>(R.id.etContractNumber).text.prependIndent("0"),
                false,
                flowId
            )
        }
    }

    private fun createBackClickListener(): View.OnClickListener {
        return View.OnClickListener { _: View ->
            navigationListener?.popBackStack()
        }
    }

    /**
     * Created together with the fragment, but it calls requireView, so it may only fire while the
     * view exists; it is attached in onViewCreated.
     */
    private val contractNumberWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Any text, even a single space, enables the button and clears the error; only an
            // empty field shows the compulsory-field error and disables the button.
            if (s.toString().isNotEmpty()) {
                requireView().findViewById<Button>(R.id.btNext).isEnabled = true
                requireView().findViewById<EditTextWithError>(R.id.etContractNumber).clearError()
            } else {
                requireView().findViewById<EditTextWithError>(R.id.etContractNumber).setError(
                    resources.getString(R.string.COMPULSORY_FIELD)
                )
                requireView().findViewById<Button>(R.id.btNext).isEnabled = false
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Handles contractResult: non-null means success and leads to the final dialog, while null
     * counts as a failure.
     */
    class RegisterResponseObserver(
        val fragment: ContractNumberVerificationFragment
    ) : Observer<NEOLRegisterByContractResponse?> {

        /**
         * Closes the register screen through the navigator, then dismisses the success dialog.
         */
        class FinishRegisterClickListener(
            private val observer: RegisterResponseObserver
        ) : View.OnClickListener {

            override fun onClick(view: View) {
                val navigationListener = observer.fragment.navigationListener
                navigationListener?.closeScreen()
                DialogState.instance.dismissCurrent()
            }

        }

        /**
         * Dismissing first removes the loader shown by the next button before any other dialog
         * opens.
         */
        override fun onChanged(it: NEOLRegisterByContractResponse?) {
            val dialogState = DialogState.instance
            dialogState.dismissCurrent()
            //Si es exitoso
            if (it != null) {
                // Tracking happens on every success, even when the fragment has lost its activity
                // and no dialog follows.
                AdobeRegistrationTracker.instance.trackRegisterStep4(fragment.context)
                //Mostrar dialogo informativo
                if (fragment.activity != null) {
                    // One instance serves as the button's handler and as the extra listener given
                    // to showSpannableDialog, so both routes finish the same way.
                    val finishRegisterClickListener = FinishRegisterClickListener(this)
                    val buttons = arrayListOf<DialogButton>()
                    buttons.add(
                        DialogButton(
                            fragment.resources.getString(R.string.GO_TO_MY_ENDESA),
                            R.style.facebookText,
                            R.drawable.white_button_background,
                            finishRegisterClickListener
                        )
                    )

                    // This text is bolded; its position is found by searching the final
                    // description below.
                    val emailLabelText = fragment.email

                    val emailFirstPartText =
                        fragment.resources.getString(R.string.REGISTRATION_FINAL_DESCRIPTION_FIRST_PART) + " " +
                                fragment.email + ".\n"

                    val emailSecondPartText = fragment.resources.getString(R.string.REGISTRATION_FINAL_DESCRIPTION_SECOND_PART) + " " +
                                    fragment.resources.getString(R.string.REGISTRATION_FINAL_DESCRIPTION_THIRD_PART) + ".\n"

                    val emailThirdPartText = fragment.resources.getString(R.string.REGISTRATION_FINAL_DESCRIPTION_THIRD_PART)
                    val emailFourthPartText = fragment.resources.getString(R.string.REGISTRATION_FINAL_DESCRIPTION_FOURTH_PART)

                    // The joined text is: first part, a space, the email, ".\n", second part, a
                    // space, third part, ".\n", a blank line, then fourth part. The third part
                    // therefore sits inside the second line and is styled there.
                    val registrationFinalDescription =
                        "$emailFirstPartText$emailSecondPartText\n$emailFourthPartText"

                    val finalSpannableString =
                        SpannableStringBuilder(registrationFinalDescription)

                    // When the bold font can't be loaded, all four spans are skipped and the
                    // description shows as plain text.
                    val font = ResourcesCompat.getFont(
                        fragment.requireActivity(),
                        R.font.univers_ltstd_bold
                    )

                    if (font != null) {
                        // indexOf returns the first match, so the span starts where the email text
                        // first appears; it was placed right after the first part, so it is found
                        // there unless the same text occurs earlier.
                        finalSpannableString.setSpan(
                            ECTypefaceSpan("", font),
                            registrationFinalDescription.indexOf(emailLabelText),
                            registrationFinalDescription.indexOf(emailLabelText) + emailLabelText.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // A 1.05 relative size goes over the same range as the bold span, making
                        // the email slightly larger.
                        finalSpannableString.setSpan(
                            RelativeSizeSpan(1.05f),
                            registrationFinalDescription.indexOf(emailLabelText),
                            registrationFinalDescription.indexOf(emailLabelText) + emailLabelText.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // The same pair of spans is applied to the third part, again at its first
                        // occurrence in the description.
                        finalSpannableString.setSpan(
                            ECTypefaceSpan(
                                "",
                                font
                            ),
                            registrationFinalDescription.indexOf(emailThirdPartText),
                            registrationFinalDescription.indexOf(emailThirdPartText) + emailThirdPartText.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        finalSpannableString.setSpan(
                            RelativeSizeSpan(1.05f),
                            registrationFinalDescription.indexOf(emailThirdPartText),
                            registrationFinalDescription.indexOf(emailThirdPartText) + emailThirdPartText.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // The status bar colour is switched for the success dialog; the error-path
                    // listeners in ErrorResponseObserver set it back to white.
                    setStatusBarColor(fragment.requireActivity(), R.color.blueFacebook, true)

                    // calling to register transaction
                    val request = NEOLTransactionRequest()
                    // email is a non-null String, so this block always runs and copies it into the
                    // request.
                    fragment.email?.let {
                        request.email = it
                    }
                    request.managementType = 3
                    request.transaction = 127
                    // The transaction is sent before the dialog appears; its result is not waited
                    // for here.
                    fragment.registerStepTwoViewModel.sendTransaction(request)

                    // The builder is wrapped in a SpannableString, which keeps the spans set
                    // above.
                    dialogState.showSpannableDialog(
                        fragment.requireActivity(),
                        fragment.resources.getString(R.string.REGISTER_LAST_STEP_TITLE),
                        SpannableString(finalSpannableString),
                        buttons,
                        finishRegisterClickListener
                    )
                }
            } else {
                // A failure is counted only while the fragment has both an activity and a context;
                // otherwise nothing is shown.
                if (fragment.activity != null && fragment.context != null) {
                    fragment.attemptCount = fragment.attemptCount + 1
                    // Example: the first and second null results show the generic error, the third
                    // with AppSession online shows the contact dialog. While offline the generic
                    // error keeps showing and the count keeps rising.
                    if (fragment.attemptCount >= 3 &&
                        AppSession.instance.isOnline()
                    ) {
                        fragment.context?.let {
                            fragment.activity?.let { it1 ->
                                fragment.showContactErrorDialog(
                                    it,
                                    it1
                                )
                            }
                        }
                    } else {
                        // Generic error: the accept button and the retry listener given to
                        // showError both dismiss the dialog and go back one screen.
                        val buttons = arrayListOf<DialogButton>()

                        buttons.add(
                            DialogButton(
                                fragment.context!!.resources.getString(R.string.ACCEPT),
                                R.style.pinkButtonLoginText,
                                R.drawable.white_button_background,
                                AcceptClickListener(
                                    fragment.activity!!,
                                    this
                                )
                            )
                        )

                        val title =
                            fragment.context!!.resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE)

                        val description =
                            fragment.context!!.resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION)


                        // context and activity are read with !!, which holds because the check
                        // above confirmed both.
                        dialogState.showError(
                            fragment.context!!,
                            title,
                            description,
                            buttons,
                            RetryClickListener(
                                fragment.activity!!,
                            this)
                        )
                    }
                }
            }
        }

        /**
         * Dismisses the dialog, then pops the back stack through the fragment's navigator; it does
         * the same as AcceptClickListener.
         */
        class RetryClickListener(
            activity: FragmentActivity,
            private val observer: RegisterResponseObserver
        ) : View.OnClickListener {

            override fun onClick(view: View) {
                DialogState.instance.dismissCurrent()
                val navigationListener = observer.fragment.navigationListener
                navigationListener?.popBackStack()
            }

        }

        class AcceptClickListener(
            activity: FragmentActivity,
            private val observer: RegisterResponseObserver
        ) : View.OnClickListener {

            override fun onClick(view: View) {
                DialogState.instance.dismissCurrent()
                val navigationListener = observer.fragment.navigationListener
                navigationListener?.popBackStack()
            }
        }
    }

    /**
     * Handles contractError; a null response, or one with no errorCode, only dismisses the loader
     * and counts nothing.
     */
    class ErrorResponseObserver(
        val fragment: ContractNumberVerificationFragment
    ) : Observer<NEOLBaseResponse?> {

        override fun onChanged(it: NEOLBaseResponse?) {
            val dialogState = DialogState.instance
            dialogState.dismissCurrent()
            //Si es erroneo
            if (it != null) {
                // Inside apply, this is the error code string while it is still the whole
                // response, so equals checks the code and it.errorDescription reads the response.
                it.errorCode?.apply {
                    if (fragment.activity != null && fragment.context != null) {
                        // Same counting as the contract-result path: from the third counted
                        // failure, if online, the contact dialog replaces the code-specific
                        // dialogs.
                        fragment.attemptCount = fragment.attemptCount + 1
                        if (fragment.attemptCount >= 3 &&
                            AppSession.instance.isOnline()
                        ) {
                            fragment.context?.let {
                                fragment.activity?.let { it1 ->
                                    fragment.showContactErrorDialog(
                                        it,
                                        it1
                                    )
                                }
                            }
                        } else {
                            // The comparison ignores case, so "reg-013" also matches.
                            if (equals(
                                    "REG-013",
                                    true
                                )
                            ) {

                                val title =
                                    fragment.resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE)

                                // The server's text is shown when present; otherwise the generic
                                // description is used.
                                val description =
                                    it.errorDescription
                                        ?: fragment.resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION)

                                // Both buttons close the dialog and set a white status bar again
                                // through their listeners.
                                val buttons = arrayListOf<DialogButton>()

                                buttons.add(
                                    DialogButton(
                                        fragment.resources.getString(R.string.UNIQUE_ID_REGISTER_ERROR_UNDERSTAND),
                                        R.style.pinkButtonLoginText,
                                    R.drawable.white_button_background,
                                        UnderstoodClickListener(
                                            fragment.requireActivity(),
                                            this,
                                            it,
                                        this@ErrorResponseObserver,
                                        it
                                        )
                                    )
                                )

                                buttons.add(
                                    DialogButton(
                                        fragment.resources.getString(R.string.ACCEPT),
                                        R.style.pinkButtonLoginText,
                                        R.drawable.white_button_background,
                                        ErrorAcceptClickListener(
                                            fragment.activity!!,
                                            this,
                                            it,
                                            this@ErrorResponseObserver,
                                            it
                                        )
                                    )
                                )

                                // showInformation gets no dismiss listener, unlike the showError
                                // calls in this observer.
                                dialogState.showInformation(
                                    fragment.context,
                                    title,
                                    description,
                                    buttons
                                )

                            } else {

                                val buttons = arrayListOf<DialogButton>()
                                var title: String
                                var description: String
                                var dismissButtonHandler: View.OnClickListener

                                // REG-004 shows the server's description; any other code gets the
                                // generic title and description.
                                if (equals(
                                        "REG-004",
                                        true
                                    )
                                ) {
                                    buttons.add(
                                        DialogButton(
                                            fragment.context!!.resources.getString(R.string.ACCEPT),
                                            R.style.pinkButtonLoginText,
                                            R.drawable.white_button_background,
                                            CloseDialogClickListener
                                        )
                                    )
                                    title =
                                        fragment.context!!.resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE)

                                    dismissButtonHandler = SilentDismissListener

                                    // With no errorDescription, return leaves onChanged: no dialog
                                    // is shown, though the loader is already gone and the failure
                                    // has been counted.
                                    description = it.errorDescription ?: return

                                } else {

                                    // None of the listeners in this branch navigate, so the user
                                    // stays on the contract form and can try again.
                                    buttons.add(
                                        DialogButton(
                                            fragment.context!!.resources.getString(R.string.ACCEPT),
                                            R.style.pinkButtonLoginText,
                                            R.drawable.white_button_background,
                                            DialogDismissListener
                                        )
                                    )

                                    title =
                                        fragment.context!!.resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE)

                                    description =
                                        fragment.context!!.resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION)

                                    dismissButtonHandler = ModalCloseListener
                                }

                                dialogState.showError(
                                    fragment.context!!,
                                    title,
                                    description,
                                    buttons,
                                    dismissButtonHandler
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * Keeps the activity for the status bar call; a click dismisses the dialog and sets the
         * status bar back to white.
         */
        class UnderstoodClickListener(
            private val activity: FragmentActivity,
            errorCode: String,
            response: NEOLBaseResponse,
            val observer: ErrorResponseObserver,
            nellBaseResponse: NEOLBaseResponse
        ) : View.OnClickListener {

            override fun onClick(view: View) {
                DialogState.instance.dismissCurrent()
                setStatusBarColor(activity, R.color.white, false)
            }
        }

        /**
         * Same action as UnderstoodClickListener, used for the accept button of the REG-013
         * dialog.
         */
        class ErrorAcceptClickListener(
            private val activity: FragmentActivity,
            errorCode: String,
            response: NEOLBaseResponse,
            val observer: ErrorResponseObserver,
            nellBaseResponse: NEOLBaseResponse
        ) : View.OnClickListener {

            override fun onClick(view: View) {
                DialogState.instance.dismissCurrent()
                setStatusBarColor(activity, R.color.white, false)
            }
        }

        /**
         * This object and the three below only dismiss the current dialog; as objects they hold no
         * state and one instance is shared by every dialog that uses them.
         */
        object DialogDismissListener : View.OnClickListener {

            override fun onClick(view: View) {
                DialogState.instance.dismissCurrent()
            }
        }

        object ModalCloseListener : View.OnClickListener {

            override fun onClick(view: View) {
                DialogState.instance.dismissCurrent()
            }
        }

        object SilentDismissListener : View.OnClickListener {

            override fun onClick(view: View) {
                DialogState.instance.dismissCurrent()
            }
        }

        object CloseDialogClickListener : View.OnClickListener {

            override fun onClick(view: View) {
                DialogState.instance.dismissCurrent()
            }
        }
    }

    /**
     * Called by both observers from the third failure while online; shows an error dialog whose
     * one button starts an agent chat with REGISTER as origin.
     */
    fun showContactErrorDialog(context: Context, activity: FragmentActivity) {
        val buttons = arrayListOf<DialogButton>()

        buttons.add(
            DialogButton(
                context.resources.getString(R.string.LOGIN_ERROR_CHAT_AGENT),
                R.style.pinkButtonLoginText,
                R.drawable.white_button_background,
                {
                    // The loader replaces any open dialog before the chat starts, so none stays on
                    // top of it.
                    DialogState.instance.showLoading(context)
                    // The application is cast to ECApplication to reach its shared chat view
                    // model.
                    val appChatViewModel = (activity.application as ECApplication).chatViewModel
                    // The application's chat view model is reused if there is one. Otherwise this
                    // fragment's chatOnlineViewModel is stored there, so later requests go through
                    // the same instance.
                    if (appChatViewModel != null) {
                       appChatViewModel.requestChatWithScope(
                            activity,
                            context,
                            ChatLauncher.ChatOrigin.REGISTER
                        )
                    } else {
                        (activity.application as ECApplication).chatViewModel = chatOnlineViewModel
                        chatOnlineViewModel.requestChatWithScope(
                            activity,
                            context,
                            ChatLauncher.ChatOrigin.REGISTER
                        )
                    }
                }
            )
        )

        // Title and description come from the login error strings, and the dialog gets only the
        // chat button.
        val dialogState = DialogState.instance

        val title =
            context.resources.getString(R.string.LOGIN_ERROR_TITLE)

        val description =
            context.resources.getString(R.string.LOGIN_PROBLEMS_DESCRIPTION)

        dialogState.showError(
            context,
            title,
            description,
            buttons
        )
    }
}
