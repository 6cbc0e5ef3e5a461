/*
 * Drives the SMS-code step of registration. The user types a one-time code, which is shown in
 * spaced upper case, and Next sends it with the flow id to RegisterStepTwoViewModel for
 * validation. onCreateView reads the flow id, phone, e-mail and two flags from the arguments.
 * onViewCreated then gets the view models and wires the views, and onActivityCreated subscribes to
 * each LiveData result. A validated code leads either to a billing-data check that navigates on
 * through RegisterNavigator, or to a flow start that ends in a final dialog; the failure paths
 * share one attempt counter that turns the error dialog into a chat offer.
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
import es.quavivik.movilidadEOL.binding.SmsVerificationBinding
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.data.models.register.NEOLSendSmsResponse
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.register.view.navigation.RegisterNavigator
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.FormatUtils
import es.quavivik.movilidadEOL.utils.chat.ChatLauncher
import es.quavivik.movilidadEOL.utils.chat.ChatViewModel
import es.quavivik.movilidadEOL.utils.format.ECTypefaceSpan
import es.quavivik.movilidadEOL.utils.text.setStatusBarColor
import es.quavivik.movilidadEOL.utils.text.showStandardErrorDialog

/**
 * Hosts the SMS verification screen. Its navigation calls go through the host activity, and its
 * network work goes through a view model scoped to this fragment.
 */
class RegisterStepTwoPartTwoFragment : Fragment()
{
    /**
     * Used only as a fallback in showLoginErrorDialog, when the application holds no chat view
     * model yet.
     */
    private lateinit var chatOnlineViewModel: ChatViewModel
    private lateinit var registerStepTwoViewModel: RegisterStepTwoViewModel
    private lateinit var binding: SmsVerificationBinding
    /**
     * Stays null when the host activity does not implement RegisterNavigator, and then every
     * navigation call here does nothing.
     */
    private var listener: RegisterNavigator? = null

    /**
     * Flow id from the navigation arguments. The code check and the SMS resend only run while it
     * is non-null.
     */
    private var uid: String? = null
    /**
     * Taken from the newPhone argument. Together with skipVerification it decides whether a
     * validated code requests billing data or starts the flow.
     */
    private var retry: Boolean = false
    /**
     * Taken from the isDuplicatedUser argument. When true, a validated code always goes straight
     * to startFlow.
     */
    private var skipVerification: Boolean = false
    /**
     * The code with its display spaces stripped. The watcher sets it only when the field holds the
     * full 16-character formatted text.
     */
    private var otpCode: String? = null
    /**
     * The last text this watcher wrote into the field. Comparing against it lets the watcher tell
     * its own setText from user typing.
     */
    private var displayCode: String? = null
    /**
     * One counter for every failure path on this screen. From the third failure, if the device is
     * connected, the chat dialog replaces the standard error.
     */
    private var attempts = 0
    /**
     * Defaults to empty when no arguments are given. It is shown in the final dialog and sent in
     * the transaction request.
     */
    private var email = ""
    private var phone = ""

    /**
     * Reformats the code field on each edit. It also enables Next and clears the error only when
     * the formatted length matches a complete code.
     */
    private val codeWatcher = object : TextWatcher
    {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int)
        {
        }

        override fun afterTextChanged(s: Editable)
        {
            val result = s.toString()

            // setText below fires this watcher again. On that second pass the text equals
            // displayCode, so the formatting is skipped, which stops endless recursion.
            if (! result.equals(displayCode))
            {
                // Shows the code in upper case with two spaces between characters
                var ss = result.replace(" ", "")
                // Example: typed "ab1" gives "AB1" without spaces, then "A  B  1", with two spaces
                // after every character except the last.
                val stringBuilder = StringBuilder()

                (0 until ss.length).forEach {
                    stringBuilder.append(
                            if (it == ss.length - 1)
                                ss[ss.length - 1].uppercaseChar()
                            else
                                ss[it].uppercaseChar().toString() + "  ")
                }

                displayCode = stringBuilder.toString()

                displayCode?.let {
                    requireView().findViewById<EditTextWithError>(R.id.edtxtCode).setText(it)
                    // Keeps the cursor at the end, because setText would otherwise move it to the
                    // start.
                    requireView().findViewById<EditTextWithError>(R.id.edtxtCode).setSelection(it.length)
                }
            }

            // Sixteen is six characters plus five two-space gaps, so only a six-character code
            // enables Next: "A  B  C  D  E  F" has 6 + 10 = 16 characters.
            if (requireView().findViewById<EditTextWithError>(R.id.edtxtCode).text.length == 16)
            {
                otpCode = requireView().findViewById<EditTextWithError>(R.id.edtxtCode).text.toString().replace(" ", "")
                requireView().findViewById<Button>(R.id.btNext).isEnabled = true
                requireView().findViewById<EditTextWithError>(R.id.edtxtCode).clearError()
            }
            else
            {
                // Any shorter or longer text marks the field as compulsory and keeps Next
                // disabled.
                requireView().findViewById<EditTextWithError>(R.id.edtxtCode).setError(resources.getString(R.string.COMPULSORY_FIELD))
                requireView().findViewById<Button>(R.id.btNext).isEnabled = false
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)
        {
        }
    }
    
    private fun createBackClickListener(): View.OnClickListener
    {
        return object : View.OnClickListener
        {
            override fun onClick(v: View?)
            {
                listener?.popBackStack()
            }
        }
    }

    /**
     * Sends nothing unless both the flow id and a complete code exist. The result arrives later
     * through smsCodeValidated or smsCodeError.
     */
    private fun createNextClickListener(): View.OnClickListener
    {
        return object : View.OnClickListener
        {
            override fun onClick(v: View?)
            {
                uid?.let {
                    otpCode?.let { code ->
                        registerStepTwoViewModel.validateSmsCode(it, code)
                    }
                }
            }
        }
    }

    /**
     * Closes the loader that the resend click opened.
     */
    private val SendSmsObserver = Observer<NEOLSendSmsResponse> { DialogState.dismissCurrent() }

    /**
     * Shows an error dialog with a single button that opens the chat with the REGISTER origin.
     */
    fun showLoginErrorDialog(context: Context, activity: FragmentActivity)
    {
        val dialogButtonsLoginError: MutableList<DialogButton> = ArrayList()

        val dialogLoginErrorLeftButton = DialogButton(context.resources.getString(R.string.LOGIN_ERROR_CHAT_AGENT),
                R.style.pinkButtonLoginText, R.drawable.white_button_background, View.OnClickListener {

            // The loader replaces any open dialog before the chat is requested.
            DialogState.showLoading(context)

            // Reuses the chat view model kept on the application when one exists. Otherwise it
            // stores this fragment's own instance there before requesting the chat.
            val appChatViewModel = (activity.application as ECApplication).chatViewModel

            if (appChatViewModel != null)
            {
                appChatViewModel.requestChatWithScope(activity, context, ChatLauncher.ChatOrigin.REGISTER)
            }
            else
            {
                (activity.application as ECApplication).chatViewModel = chatOnlineViewModel
                chatOnlineViewModel.requestChatWithScope(activity, context, ChatLauncher.ChatOrigin.REGISTER)
            }
        })

        dialogButtonsLoginError.add(dialogLoginErrorLeftButton)

        val dialogLoginErrorTitle = context.resources.getString(R.string.LOGIN_ERROR_TITLE)
        val dialogLoginErrorDescription = context.resources.getString(R.string.LOGIN_PROBLEMS_DESCRIPTION)

        DialogState.showError(context, dialogLoginErrorTitle, dialogLoginErrorDescription, dialogButtonsLoginError)
    }

    /**
     * Runs after onViewCreated, so both view models are already assigned here. Each observer is
     * bound to viewLifecycleOwner and ends with the view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?)
    {
        super.onActivityCreated(savedInstanceState)

        // A non-null result with a flow id counts as success. A null result, or a missing flow id,
        // falls through to the failure path below.
        registerStepTwoViewModel.smsCodeValidated.observe(viewLifecycleOwner, Observer {
            it?.let {
                uid?.let {
                    // Only a changed-phone retry that is not a duplicated user checks billing data
                    // first; every other case starts the flow directly.
                    if (retry && !skipVerification)
                    {
                        registerStepTwoViewModel.requestBillingData(it)
                    }
                    else
                    {
                        registerStepTwoViewModel.startFlow(it)
                    }

                    return@Observer
                }
            }

            activity?.let { activity ->
                context?.let { context ->
                    attempts++

                    // After three failures, offer the chat when there is connectivity
                    if (attempts >= 3 && AppSession.isConnected())
                    {
                        showLoginErrorDialog(context, activity)
                    }
                    else
                    {
                        context?.let { ctx -> showStandardErrorDialog(ctx) }
                    }
                }
            }
        })

        // Errors that carry a code are handled in the first block and return early. Errors without
        // a code reach the generic block after it.
        registerStepTwoViewModel.smsCodeError.observe(viewLifecycleOwner, Observer {
            DialogState.dismissCurrent()

            it?.errorCode?.let {
                activity?.let { activity ->
                    context?.let { context ->

                        AdobeRegistrationTracker.INSTANCE.trackBankAccountLastFiveDigits(context)

                        attempts++

                        if (attempts >= 3 && AppSession.isConnected())
                        {
                            showLoginErrorDialog(context, activity)
                        }
                        else
                        {
                            when
                            {
                                // REG-007 puts the verification error message inline on the code
                                // field instead of opening a dialog.
                                it.equals("REG-007", ignoreCase = true) ->
                                {
                                    requireView().findViewById<EditTextWithError>(R.id.edtxtCode).setError(resources.getString(R.string.ERROR_VERIFY_OTP))
                                }
                                else ->
                                {
                                    context?.let { ctx -> showStandardErrorDialog(ctx) }
                                }
                            }
                        }

                        return@Observer
                    }
                }
            }


            activity?.let { activity ->
                context?.let { context ->

                    AdobeRegistrationTracker.INSTANCE.trackBankAccountLastFiveDigits(context)

                    attempts++

                    if (attempts >= 3 && AppSession.isConnected())
                    {
                        showLoginErrorDialog(context, activity)
                    }
                    else
                    {
                        context?.let { ctx -> showStandardErrorDialog(ctx) }
                    }
                }
            }

        })

        // Navigation needs hasBillingData, flowId and a navigator all to be non-null. If any one
        // is missing, the failure path below runs.
        registerStepTwoViewModel.billingDataResult.observe(viewLifecycleOwner, Observer {
            DialogState.dismissCurrent()

            it?.hasBillingData?.let { hasBillingData ->
                it.flowId?.let {flowId ->
                    listener?.let { navigator ->
                        if (!hasBillingData)
                            // Without billing data the user goes to the contract number
                            // verification screen; with billing data, to the bank account screen.
                            navigator.navigateToContractNumberVerification(flowId, email)
                        else
                            navigator.navigateToBankAccount(flowId, email)

                        return@Observer
                    }
                }
            }

            DialogState.dismissCurrent()

            activity?.let { activity ->
                context?.let { context ->
                    attempts++

                    if (attempts >= 3 && AppSession.isConnected())
                    {
                        showLoginErrorDialog(context, activity)
                    }
                    else
                    {
                        AdobeRegistrationTracker.INSTANCE.trackRegisterActivationMailError(context)
                        context?.let { ctx -> showStandardErrorDialog(ctx) }
                    }
                }
            }
        })

        registerStepTwoViewModel.billingDataError.observe(viewLifecycleOwner, Observer {
            DialogState.dismissCurrent()

            activity?.let { activity ->
                context?.let { context ->
                    attempts++

                    if (attempts >= 3 && AppSession.isConnected())
                    {
                        showLoginErrorDialog(context, activity)
                    }
                    else
                    {
                        AdobeRegistrationTracker.INSTANCE.trackRegisterActivationMailError(context)
                        context?.let { ctx -> showStandardErrorDialog(ctx) }
                    }
                }
            }
        })

        // A resend failure also counts toward the three attempts that switch the error dialog to
        // the chat offer.
        registerStepTwoViewModel.sendSmsError.observe(viewLifecycleOwner, Observer {
            DialogState.dismissCurrent()

            activity?.let {activity ->
                context?.let {context ->
                    attempts++

                    if (attempts >= 3 && AppSession.isConnected())
                    {
                        showLoginErrorDialog(context, activity)
                    }
                    else
                    {
                        AdobeRegistrationTracker.INSTANCE.trackRegisterActivationMailError(context)
                        context?.let { ctx -> showStandardErrorDialog(ctx) }
                    }
                }
            }
        })

        // A resent SMS only dismisses the current dialog.
        registerStepTwoViewModel.sendSmsResult.observe(viewLifecycleOwner, SendSmsObserver)

        // When the activity is present, builds the success dialog, sends the closing transaction
        // and returns. The code after this block only runs without an activity.
        registerStepTwoViewModel.flowStartResult.observe(viewLifecycleOwner, Observer {
            DialogState.dismissCurrent()

            AdobeRegistrationTracker.INSTANCE.trackRegisterStep4(context)

            activity?.let { localActivity ->

                val closeScreenClickListener = View.OnClickListener {
                    listener?.closeScreen()
                    DialogState.dismissCurrent()
                }

                val buttons = ArrayList<DialogButton>()
                buttons.add(DialogButton(resources.getString(R.string.GO_TO_MY_ENDESA), R.style.facebookText, R.drawable.white_button_background, closeScreenClickListener))

                val sBold = email
                val sBold2 = resources.getString(R.string.REGISTRATION_FINAL_DESCRIPTION_THIRD_PART)
                // Built as first part, e-mail, second part, third part and fourth part. Both the
                // e-mail and the third part are copied into the text, so the indexOf lookups below
                // find them.
                val message = resources.getString(R.string.REGISTRATION_FINAL_DESCRIPTION_FIRST_PART) + " " + email + ".\n" +
                        resources.getString(R.string.REGISTRATION_FINAL_DESCRIPTION_SECOND_PART)  + " " + resources.getString(R.string.REGISTRATION_FINAL_DESCRIPTION_THIRD_PART) + ".\n\n" +
                        resources.getString(R.string.REGISTRATION_FINAL_DESCRIPTION_FOURTH_PART)

                val spannable = SpannableStringBuilder(message)

                // Highlights the e-mail and the third part of the description
                ResourcesCompat.getFont(localActivity, R.font.univers_ltstd_bold)?.let { font ->
                    spannable.setSpan(
                            ECTypefaceSpan("", font),
                            message.indexOf(sBold),
                            message.indexOf(sBold) + sBold.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    spannable.setSpan(
                            RelativeSizeSpan(1.05f),
                            message.indexOf(sBold),
                            message.indexOf(sBold) + sBold.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    spannable.setSpan(
                            ECTypefaceSpan("", font),
                            message.indexOf(sBold2),
                            message.indexOf(sBold2) + sBold2.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    spannable.setSpan(
                            RelativeSizeSpan(1.05f),
                            message.indexOf(sBold2),
                            message.indexOf(sBold2) + sBold2.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                localActivity.setStatusBarColor(R.color.blueFacebook, true)

                // The field values are passed as given; only the e-mail comes from this screen.
                val requestData = NEOLTransactionRequest()
                requestData.email = email
                requestData.managementType = 3
                requestData.transaction = 127


                // Sent before the dialog is shown, and its outcome is not observed here.
                registerStepTwoViewModel.sendTransaction(requestData)

                DialogState.showSpannableDialog(
                        localActivity,
                        resources.getString(R.string.REGISTER_LAST_STEP_TITLE),
                        SpannableString(spannable),
                        buttons,
                        closeScreenClickListener
                )

                return@Observer
            }

            DialogState.dismissCurrent()

            activity?.let { activity ->
                context?.let { context ->
                    attempts++

                    if (attempts >= 3 && AppSession.isConnected())
                    {
                        showLoginErrorDialog(context, activity)
                    }
                    else
                    {
                        AdobeRegistrationTracker.INSTANCE.trackRegisterActivationMailError(context)
                        context?.let { ctx -> showStandardErrorDialog(ctx) }
                    }
                }
            }

        })

        registerStepTwoViewModel.flowStartError.observe(viewLifecycleOwner, Observer {
            DialogState.dismissCurrent()

            activity?.let { activity ->
                context?.let { context ->
                    attempts++

                    if (attempts >= 3 && AppSession.isConnected())
                    {
                        showLoginErrorDialog(context, activity)
                    }
                    else
                    {
                        AdobeRegistrationTracker.INSTANCE.trackRegisterActivationMailError(context)
                        context?.let { ctx -> showStandardErrorDialog(ctx) }
                    }
                }
            }
        })
    }

    /**
     * Keeps the host as navigator only if it implements RegisterNavigator.
     */
    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        if (context is RegisterNavigator)
        {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        arguments?.let {
            // fromBundle parses the bundle again for each field. The navigation argument names map
            // as follows: flowid to uid, newPhone to retry, and isDuplicatedUser to
            // skipVerification.
            uid = RegisterStepTwoPartTwoFragmentArgs.fromBundle(it).flowid
            phone = RegisterStepTwoPartTwoFragmentArgs.fromBundle(it).phoneNumber
            retry = RegisterStepTwoPartTwoFragmentArgs.fromBundle(it).newPhone
            email = RegisterStepTwoPartTwoFragmentArgs.fromBundle(it).email
            skipVerification = RegisterStepTwoPartTwoFragmentArgs.fromBundle(it).isDuplicatedUser
        }

        binding = SmsVerificationBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
    }

    /**
     * Sends the SMS-verification screen event each time the fragment resumes, so it also fires
     * when the user comes back to it.
     */
    override fun onResume()
    {
        super.onResume()

        AdobeRegistrationTracker.INSTANCE.trackRegisterVerifySms(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // ViewModelProviders.of(this) scopes both view models to this fragment, so they survive
        // configuration changes but are not shared with the activity.
        chatOnlineViewModel = ViewModelProviders.of(this).get(ChatViewModel::class.java)
        registerStepTwoViewModel  = ViewModelProviders.of(this).get(RegisterStepTwoViewModel::class.java)

        activity?.setStatusBarColor(R.color.white, false)

        // Next stays disabled until the watcher sees a complete code.
        requireView().findViewById<Button>(R.id.btNext).isEnabled = false
        // The description reads as the first string, the phone from the arguments, then the second
        // string.
        requireView().findViewById<TextView>(R.id.tvDescription).text = "${getString(R.string.SMS_VERIFICATION_DESCRIPTION)} $phone. ${getString(R.string.SMS_VERIFICATION_DESCRIPTION_TWO)}"
        requireView().findViewById<EditTextWithError>(R.id.edtxtCode).setTextWatcher(codeWatcher)
        requireView().findViewById<AppCompatImageView>(R.id.imgvwBack).setOnClickListener {
            listener?.popBackStack()
        }

        // The countdown starts as soon as the screen opens. It gets both TextViews because it
        // switches between the countdown label and the request link.
        FormatUtils.startResendCountdown(requireView().findViewById<TextView>(R.id.tvRequestNewCode), requireView().findViewById<TextView>(R.id.tvRequest), context)

        // A resend hides the link, restarts the countdown, clears the field and shows a loader.
        // The loader is closed by SendSmsObserver or by the sendSmsError observer.
        requireView().findViewById<TextView>(R.id.tvRequest).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvRequest).visibility = View.GONE

            FormatUtils.startResendCountdown(requireView().findViewById<TextView>(R.id.tvRequestNewCode), requireView().findViewById<TextView>(R.id.tvRequest), context)

            requireView().findViewById<TextView>(R.id.tvRequestNewCode).visibility = View.VISIBLE
            requireView().findViewById<EditTextWithError>(R.id.edtxtCode).clear()

            uid?.let { uid ->
                context?.let { context -> DialogState.showLoading(context) }
                registerStepTwoViewModel.sendSms(uid)
            }
        }

        requireView().findViewById<Button>(R.id.btNext).setOnClickListener(createNextClickListener())
        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener(createBackClickListener())
        // The shared layout's recovery / phone-change views (its code field, Back and close) are not this flow's
        listOf(R.id.etCode, R.id.btBack, R.id.ivClose).forEach { requireView().findViewById<View>(it).visibility = View.GONE }

        super.onViewCreated(view, savedInstanceState)
    }
}
