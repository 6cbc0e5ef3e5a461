/*
 * Runs the final registration step: the user types a five-character account code, and the code is
 * submitted with the flow id and e-mail taken from the fragment arguments. The continue button
 * shows a loader and calls RegisterStepTwoViewModel.submitIban. The two LiveData streams
 * ibanResult and ibanError then decide the outcome. On success the step is logged, a transaction
 * request is sent and a closing dialog shows the e-mail and one description part emphasised. On
 * failure an inline error or a generic error dialog appears, and from the third failure with a
 * live connection both paths offer a chat with an agent instead, sharing retryCount.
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
import es.quavivik.movilidadEOL.ResourceIds
import es.quavivik.movilidadEOL.analytics.AdobeRegistrationTracker
import es.quavivik.movilidadEOL.binding.BankAccountVerificationBinding
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.register.view.navigation.RegisterNavigator
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.SystemUtils
import es.quavivik.movilidadEOL.utils.chat.ChatLauncher
import es.quavivik.movilidadEOL.utils.chat.ChatViewModel
import es.quavivik.movilidadEOL.utils.format.ECTypefaceSpan
import es.quavivik.movilidadEOL.utils.SessionManager
import es.quavivik.movilidadEOL.utils.text.setStatusBarColor

class BankAccountVerificationFragment : Fragment() {

    private lateinit var registerStepTwoViewModel: RegisterStepTwoViewModel
    private lateinit var chatOnlineViewModel: ChatViewModel
    private lateinit var binding: BankAccountVerificationBinding
    private var navigator: RegisterNavigator? = null
    /**
     * Counts failures from both ibanError and ResponseObserver.handleError for the life of this
     * fragment instance. Nothing here resets it, so once it reaches 3 every later failure while
     * connected opens the chat dialog.
     */
    private var retryCount = 0
    /**
     * Filled from the navigation arguments in onCreateView. flowId goes to submitIban; email is
     * used in the final dialog text and the transaction request.
     */
    private var flowId: String = ""
    private var email: String = ""

    /**
     * Enables Next only when the text is exactly 5 characters long. For example, 4 or 6 characters
     * disable the button and show the compulsory-field error, so the button state follows every
     * edit.
     */
    private val accountCodeWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            if (s.toString().length == 5) {
                requireView().findViewById<Button>(ResourceIds.btNext).isEnabled = true
                requireView().findViewById<EditTextWithError>(ResourceIds.etAccountCode).clearError()
            } else {
                requireView().findViewById<EditTextWithError>(ResourceIds.etAccountCode).setError(resources.getString(R.string.COMPULSORY_FIELD))
                requireView().findViewById<Button>(ResourceIds.btNext).isEnabled = false
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    /**
     * navigator is null when the host does not implement RegisterNavigator, and then the click
     * does nothing.
     */
    private fun createBackClickListener(): View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            navigator?.popBackStack()
        }
    }

    private fun createContinueClickListener(): View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // The loader replaces any open dialog before the IBAN is submitted, so earlier ones do
            // not stay over the new result.
            context?.let {
                DialogState.instance.showLoading(it)
            }
            // Sends the field text as it stands; the five-character rule is enforced only by the
            // watcher keeping this button disabled.
            registerStepTwoViewModel.submitIban(flowId, requireView().findViewById<EditTextWithError>(ResourceIds.etAccountCode).text)
        }
    }

    /**
     * Keeps the host as navigator only when it implements RegisterNavigator. Otherwise every back,
     * close and error-exit action in this fragment silently does nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RegisterNavigator) {
            navigator = context
        }
    }

    /**
     * Reads the arguments before inflating, so flowId and email are set before onViewCreated wires
     * the listeners and before the observers read email.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        arguments?.let {
            flowId = BankAccountVerificationFragmentArgs.fromBundle(it).flowid
            email = BankAccountVerificationFragmentArgs.fromBundle(it).email
        }

        binding = BankAccountVerificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Logs the step-3 screen on every resume, including a return from the background.
        AdobeRegistrationTracker.instance.trackRegisterStep3Screen(this.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.let { activity ->
            context?.let { context -> SystemUtils.setStatusBarAppearance(activity, context, R.color.white, false) }
        }

        // Both view models are obtained with this fragment as owner, so they live as long as the
        // fragment rather than the activity.
        registerStepTwoViewModel = ViewModelProviders.of(this).get(RegisterStepTwoViewModel::class.java)
        chatOnlineViewModel = ViewModelProviders.of(this).get(ChatViewModel::class.java)

        // Builds the step label as REGISTER_STEPS, " 3 ", OF, " 3", that is "<steps> 3 <of> 3".
        requireView().findViewById<TextView>(ResourceIds.tvSteps).text = resources.getString(R.string.REGISTER_STEPS) + " 3 " + resources.getString(R.string.OF) + " 3"
        requireView().findViewById<AppCompatImageView>(ResourceIds.ivBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                navigator?.popBackStack()
            }
        })

        requireView().findViewById<EditTextWithError>(ResourceIds.etAccountCode).setTextWatcher(accountCodeWatcher)
        requireView().findViewById<Button>(ResourceIds.btNext).setOnClickListener(createContinueClickListener())
        requireView().findViewById<Button>(ResourceIds.btBack).setOnClickListener(createBackClickListener())

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both observers use viewLifecycleOwner, so they stop with the view, and each first
        // dismisses the loader that the continue click opened.
        registerStepTwoViewModel.ibanResult.observe(viewLifecycleOwner, ResponseObserver(this))

        registerStepTwoViewModel.ibanError.observe(viewLifecycleOwner, object : Observer<NEOLBaseResponse?> {
            override fun onChanged(t: NEOLBaseResponse?) {
                // A null error only dismisses the loader. An error without errorCode is tracked
                // but is neither counted nor shown.
                DialogState.instance.dismissCurrent()
                t?.let {
                    AdobeRegistrationTracker.instance.trackBankAccountVerify(context)
                    // Worked example: after two earlier failures, a third error while connected
                    // opens the chat dialog whatever its code. Offline, the count keeps growing,
                    // but the code-specific branches below still run.
                    it.errorCode?.let { code ->
                        retryCount++
                        if (retryCount >= 3 && SessionManager.connectivityCheck.isConnected()) {
                            activity?.let { activity ->
                                context?.let { context ->
                                    showLoginErrorDialog(context, activity)
                                }
                            }
                        } else if (code.equals("REG-002", true)) {
                            // REG-002, compared ignoring case, is shown on the field itself
                            // instead of in a dialog.
                            requireView().findViewById<EditTextWithError>(ResourceIds.etAccountCode).setError(resources.getString(R.string.REGISTER_INVALID_INFORMATION))
                        } else {
                            // Any other code gets the generic dialog. Both its accept button and
                            // its close action restore the white status bar and dismiss it.
                            context?.let {
                                val buttons: MutableList<DialogButton> = arrayListOf()
                                buttons.add(DialogButton(it.resources.getString(R.string.ACCEPT), R.style.pinkButtonLoginText, R.drawable.white_button_background, ModalDismissListener(it)))
                                DialogState.instance.showError(it, it.resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE), it.resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION), buttons, ModalCloseListener(it))
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Offers one button that starts a chat with the REGISTER origin after showing the loader. The
     * application's chatViewModel is reused when set; otherwise this fragment's chat view model is
     * stored there first, so later reads of ECApplication.chatViewModel get that instance.
     */
    fun showLoginErrorDialog(context: Context, activity: FragmentActivity) {
        val buttons: MutableList<DialogButton> = arrayListOf()
        buttons.add(DialogButton(context.resources.getString(R.string.LOGIN_ERROR_CHAT_AGENT), R.style.pinkButtonLoginText, R.drawable.white_button_background, object : View.OnClickListener {
            override fun onClick(v: View?) {
                DialogState.instance.showLoading(context)
                val appChatViewModel: ChatViewModel? = (activity.application as ECApplication).chatViewModel
                if (appChatViewModel != null) {
                    appChatViewModel.requestChatWithScope(activity, context, ChatLauncher.ChatOrigin.REGISTER)
                } else {
                    (activity.application as ECApplication).chatViewModel = chatOnlineViewModel
                    chatOnlineViewModel.requestChatWithScope(activity, context, ChatLauncher.ChatOrigin.REGISTER)
                }
            }
        }))
        DialogState.instance.showError(context, context.resources.getString(R.string.LOGIN_ERROR_TITLE), context.resources.getString(R.string.LOGIN_PROBLEMS_DESCRIPTION), buttons)
    }

    /**
     * Accept-button action for the generic error dialog: resets the status bar to white, then
     * dismisses.
     */
    private class ModalDismissListener(private val context: Context) : View.OnClickListener {
        override fun onClick(v: View?) {
            setStatusBarColor(context, R.color.white, false)
            DialogState.instance.dismissCurrent()
        }
    }

    /**
     * Close listener of the same generic dialog; it takes the same steps as the accept button.
     */
    private class ModalCloseListener(private val context: Context) : View.OnClickListener {
        override fun onClick(v: View?) {
            setStatusBarColor(context, R.color.white, false)
            DialogState.instance.dismissCurrent()
        }
    }

    /**
     * A nested class, so it has no implicit outer reference and holds the fragment explicitly to
     * read its private email, retryCount, navigator and view model. A null response or a missing
     * activity both end in handleError.
     */
    private class ResponseObserver(private val fragment: BankAccountVerificationFragment) : Observer<NEOLBaseResponse?> {
        override fun onChanged(t: NEOLBaseResponse?) {
            DialogState.instance.dismissCurrent()
            t?.let {
                AdobeRegistrationTracker.instance.trackRegisterStep4(fragment.context)
                fragment.activity?.let { activity ->
                    val buttons: MutableList<DialogButton> = arrayListOf()
                    val listener = GoToAccountListener(this)
                    buttons.add(DialogButton(fragment.resources.getString(R.string.GO_TO_MY_ENDESA), R.style.facebookText, R.drawable.white_button_background, listener))

                    // Example layout: "FIRST <email>.\nSECOND THIRD.\n\nFOURTH", where each word
                    // stands for the matching REGISTRATION_FINAL_DESCRIPTION string.
                    val spannableStringBuilder: Spannable = SpannableStringBuilder(fragment.resources.getString(R.string.REGISTRATION_FINAL_DESCRIPTION_FIRST_PART) + " " + fragment.email + ".\n" + fragment.resources.getString(R.string.REGISTRATION_FINAL_DESCRIPTION_SECOND_PART) + " " + fragment.resources.getString(R.string.REGISTRATION_FINAL_DESCRIPTION_THIRD_PART) + ".\n\n" + fragment.resources.getString(R.string.REGISTRATION_FINAL_DESCRIPTION_FOURTH_PART))

                    // The e-mail and the third part of the description are shown bold and slightly larger
                    ResourcesCompat.getFont(activity, R.font.univers_ltstd_bold)?.let {
                        // Ranges come from indexOf on the built text, so the first occurrence of
                        // the e-mail, and then of the third part, gets a bold typeface span plus a
                        // 1.05 relative size span. If the font cannot be loaded, the text is shown
                        // without emphasis.
                        spannableStringBuilder.setSpan(ECTypefaceSpan("", it), (spannableStringBuilder.toString().indexOf(fragment.email)), (spannableStringBuilder.toString().indexOf(fragment.email) + fragment.email.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableStringBuilder.setSpan(RelativeSizeSpan(1.05f), (spannableStringBuilder.toString().indexOf(fragment.email)), (spannableStringBuilder.toString().indexOf(fragment.email) + fragment.email.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableStringBuilder.setSpan(ECTypefaceSpan("", it), (spannableStringBuilder.toString().indexOf(fragment.resources.getString(R.string.REGISTRATION_FINAL_DESCRIPTION_THIRD_PART))), (spannableStringBuilder.toString().indexOf(fragment.resources.getString(R.string.REGISTRATION_FINAL_DESCRIPTION_THIRD_PART)) + fragment.resources.getString(R.string.REGISTRATION_FINAL_DESCRIPTION_THIRD_PART).length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableStringBuilder.setSpan(RelativeSizeSpan(1.05f), (spannableStringBuilder.toString().indexOf(fragment.resources.getString(R.string.REGISTRATION_FINAL_DESCRIPTION_THIRD_PART))), (spannableStringBuilder.toString().indexOf(fragment.resources.getString(R.string.REGISTRATION_FINAL_DESCRIPTION_THIRD_PART)) + fragment.resources.getString(R.string.REGISTRATION_FINAL_DESCRIPTION_THIRD_PART).length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                    // Turns the status bar blue while the final dialog is shown.
                    setStatusBarColor(activity, R.color.blueFacebook, true)
                    // The two numeric fields are fixed constants sent with every successful
                    // verification.
                    val transactionRequest = NEOLTransactionRequest().also {
                        it.email = fragment.email
                        it.managementType = 3
                        it.transaction = 127
                    }
                    // Sent before the dialog opens; this fragment registers no observer for its
                    // outcome.
                    fragment.registerStepTwoViewModel.sendTransaction(transactionRequest)
                    // The same GoToAccountListener serves as the button action and as the dialog's
                    // last argument, so both routes lead to closing the screen.
                    DialogState.instance.showSpannableDialog(activity, fragment.resources.getString(R.string.REGISTER_LAST_STEP_TITLE), SpannableString(spannableStringBuilder), buttons, listener)
                } ?: handleError(fragment)
            } ?: handleError(fragment)
        }

        /**
         * Shares retryCount with the ibanError observer. When the context or the activity is
         * missing, nothing is counted or shown.
         */
        private fun handleError(fragment: BankAccountVerificationFragment) {
            fragment.context?.let { context ->
                fragment.activity?.let { activity ->
                    fragment.retryCount++
                    if (fragment.retryCount >= 3 && SessionManager.connectivityCheck.isConnected()) {
                        fragment.showLoginErrorDialog(context, activity)
                    } else {
                        val buttons: MutableList<DialogButton> = arrayListOf()
                        buttons.add(DialogButton(context.resources.getString(R.string.ACCEPT), R.style.pinkButtonLoginText, R.drawable.white_button_background, ErrorOkListener(activity, context, this)))
                        DialogState.instance.showError(context, context.resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE), context.resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION), buttons, ErrorRetryListener(activity, context, this))
                    }
                }
            }
        }

        /**
         * Dismisses the dialog, restores the white status bar and pops back from this step.
         */
        private class ErrorOkListener(private val activity: FragmentActivity, context: Context, private val observer: ResponseObserver) : View.OnClickListener {
            override fun onClick(v: View?) {
                DialogState.instance.dismissCurrent()
                setStatusBarColor(activity, R.color.white, false)
                observer.fragment.navigator?.popBackStack()
            }
        }

        /**
         * Close listener of the same error dialog; it takes the same steps as ErrorOkListener.
         */
        private class ErrorRetryListener(private val activity: FragmentActivity, context: Context, private val observer: ResponseObserver) : View.OnClickListener {
            override fun onClick(v: View?) {
                DialogState.instance.dismissCurrent()
                setStatusBarColor(activity, R.color.white, false)
                observer.fragment.navigator?.popBackStack()
            }
        }

        /**
         * Asks the navigator to close the registration screen, then dismisses the dialog.
         */
        private class GoToAccountListener(private val observer: ResponseObserver) : View.OnClickListener {
            override fun onClick(v: View?) {
                observer.fragment.navigator?.closeScreen()
                DialogState.instance.dismissCurrent()
            }
        }
    }
}
