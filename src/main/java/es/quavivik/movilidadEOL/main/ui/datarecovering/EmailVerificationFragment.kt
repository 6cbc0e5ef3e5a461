/*
 * Runs the screen where the user types a verification code sent by email, then checks it through
 * one of two view models, chosen by the navigation arguments. The text watcher rewrites the input
 * as spaced uppercase characters and enables Continue only when that text is 16 characters long.
 * The `mode`, `passwordFlow` and `userRecoveryFlow` values, read from the arguments in
 * onViewCreated, decide which service the resend and Continue buttons call. Observers on the
 * LiveData of both view models then dismiss the loading dialog, show an inline or modal error, or
 * hand control to whichever navigator the host activity implements. onViewCreated must read the
 * arguments before the setup methods run, because they read `email` and `mode`.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import app.viewmodel.AccountViewModel
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.AdobeLoginTracker
import es.quavivik.movilidadEOL.binding.EmailVerificationScreenBinding
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.home.ui.myprofile.dataaccess.DataAccessActivity
import es.quavivik.movilidadEOL.home.ui.myprofile.dataaccess.DataAccessNavigator
import es.quavivik.movilidadEOL.home.ui.myprofile.dataaccess.EditUserAccessViewModel
import es.quavivik.movilidadEOL.main.ui.datarecovering.passwdrecovering.RecoverPasswordNavigator
import es.quavivik.movilidadEOL.main.ui.datarecovering.userrecovering.RecoveringNavigator
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.text.UiHelpersKt
import es.quavivik.movilidadEOL.utils.FormatUtils
import es.quavivik.movilidadEOL.utils.SystemUtils
import es.quavivik.movilidadEOL.utils.format.ECTypefaceSpan
import java.util.ArrayList

/**
 * Email validation screen that allows the user to input the OTP code sent to its mail.
 * This code is used to verify that the email belongs to the user.
 *
 */
class EmailVerificationFragment : Fragment() {

    //Fragment members
    private var userRecoveringListener: RecoveringNavigator? = null
    /**
     * Set in onAttach only when the host is a RecoverPasswordNavigator and not a
     * RecoveringNavigator or DataAccessNavigator; the Continue button uses it to open password
     * creation.
     */
    private var passwdRecoveringListener: RecoverPasswordNavigator? = null
    /**
     * Set only for DataAccessNavigator hosts; used by the close button and by the snackbar shown
     * once loading finishes.
     */
    private var dataAccessListener: DataAccessNavigator? = null
    /**
     * Inflated in onCreateView; its root is the view that every later requireView() lookup
     * searches.
     */
    private lateinit var binding: EmailVerificationScreenBinding

    //ViewModels for this screen
    private lateinit var recuperateDateViewModel: AccountViewModel
    /**
     * Both view models are scoped to this fragment through ViewModelProviders.of(this), so they
     * live as long as this fragment instance.
     */
    private lateinit var editUserAccessViewModel: EditUserAccessViewModel

    /**
     * Holds the code with its spaces removed once the input reaches its full length.
     */
    private var otpCode: String? = null
    /**
     * Last text the watcher wrote into the input; comparing against it keeps the watcher from
     * reformatting its own output.
     */
    private var formattedCode: String? = null
    /**
     * Filled from the changePhone argument; when true and passwordFlow is false, Continue
     * validates the code and moves on to phone verification.
     */
    private var userRecoveryFlow = false
    /**
     * Filled from the recoverPasswd argument; when true it takes precedence over userRecoveryFlow
     * on Continue.
     */
    private var passwordFlow = false
    /**
     * Sent with every resend, validate and verify request so the server can match it to the
     * current flow.
     */
    private var flowId = ""
    private var email = ""
    /**
     * Replaced by the origin argument; the branches handle values 1, 2, 3 and 5 in different
     * places.
     */
    private var mode = 1
    /**
     * Filled from the password field of the credentials LiveData and later passed with `email` to
     * saveUserCredentials.
     */
    private var serverEmail = ""

    /**
     * Attached to the code input in setupDescriptionText; it reformats the text and updates the
     * error state and the Continue button after every edit.
     */
    private val textWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // When the text already equals the last formatted value, reformatting is skipped, so a
            // re-entrant call caused by the setText below does not rebuild it again.
            if (s.toString() != formattedCode) {
                // Existing separators are removed first, so reformatting an already spaced value
                // gives the same result.
                val trim = s.toString().replace(" ", "")
                val sb = StringBuilder()
                for (i in trim.indices) {
                    // The last character gets no trailing separator. For example "ab12cd" becomes
                    // "A  B  1  2  C  D".
                    if (i == trim.length - 1) {
                        sb.append(trim[trim.length - 1].uppercaseChar())
                    } else {
                        sb.append(trim[i].uppercaseChar()).append("  ")
                    }
                }
                // Kept before setText so that a nested watcher call sees a match and stops.
                formattedCode = sb.toString()
                formattedCode?.let {
                    requireView().findViewById<EditTextWithError>(R.id.resDatatransaction_emailVerificationInput).setText(it)
                    // Moves the cursor to the end, since replacing the text would otherwise leave
                    // it elsewhere.
                    requireView().findViewById<EditTextWithError>(R.id.resDatatransaction_emailVerificationInput).setSelection(it.length)
                }
            }
            // With two spaces between characters, n characters give 3n - 2 characters of text, so
            // 16 means exactly six code characters.
            if (requireView().findViewById<EditTextWithError>(R.id.resDatatransaction_emailVerificationInput).text.length == 16) {
                // Stores the six characters without their separators.
                otpCode =
                    requireView().findViewById<EditTextWithError>(R.id.resDatatransaction_emailVerificationInput).text.toString().replace(
                        " ", ""
                    )
                // Continue stays enabled only while the code is complete.
                requireView().findViewById<Button>(R.id.btContinue).isEnabled = true
                requireView().findViewById<EditTextWithError>(R.id.resDatatransaction_emailVerificationInput).hideError()
            } else {
                // Any other length, including an empty field, shows the OTP error and disables
                // Continue.
                requireView().findViewById<EditTextWithError>(R.id.resDatatransaction_emailVerificationInput).setError(
                    resources.getString(R.string.ERROR_VERIFY_OTP)
                )
                // Keeps Continue from sending a partial code.
                requireView().findViewById<Button>(R.id.btContinue).isEnabled = false

            }
        }

    }

    /**
     * Listener triggered every time the ViewModel gets a response from the resend code service
     * If successful, dismisses the current dialog from screen
     */
    private val resendCodeResponseObserver = Observer<NEOLBaseResponse?> { response ->
        response?.let {
            //If a success response is received remove any feedback overlays from screen
            DialogState.instance.dismissCurrent()
        }
    }

    /**
     * Listener to be executed when the user presses a generic error button. It just dismisses the dialog
     * on screen
     */
    private val genericErrorDismissListener = View.OnClickListener {
        // Used by the Accept button of the generic error dialog shown for primary responses.
        DialogState.instance.dismissCurrent()
    }

    /**
     * Listener to be executed when the user presses a generic error button. It just dismisses the dialog
     * on screen
     */
    private val genericErrorDismissListenerTwo = View.OnClickListener {
        // Used by the Accept button of the dialog shown for secondary responses.
        DialogState.instance.dismissCurrent()
    }

    /**
     * Listener to be executed when the user presses a generic error button. It just dismisses the dialog
     * on screen
     */
    private val genericErrorDismissListenerThree = View.OnClickListener {
        // Used by the Accept button of the dialog shown for code responses.
        DialogState.instance.dismissCurrent()
    }

    /**
     * Keeps the host activity as the navigator this screen reports to.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The checks run in this order and stop at the first match, so a host implementing several
        // navigator interfaces is stored only as the first one matched.
        if (context is RecoveringNavigator) {
            userRecoveringListener = context
        } else if (context is DataAccessNavigator) {
            dataAccessListener = context
        } else if (context is RecoverPasswordNavigator) {
            passwdRecoveringListener = context
        }
    }

    /**
     * Creates the layout through view binding; the setup work happens in onViewCreated, once the
     * view exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EmailVerificationScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Reads the arguments, then builds the description, the listeners and the observers, in that
     * order, because each step relies on `email`, `mode` or `flowId` already being set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //Retrieve the view model
        recuperateDateViewModel = ViewModelProviders.of(this).get(AccountViewModel::class.java)
        // The profile data-access flow (mode 5) uses this view model; the recovery flows use the
        // account one.
        editUserAccessViewModel = ViewModelProviders.of(this).get(EditUserAccessViewModel::class.java)
        //Read navigation arguments
        arguments?.let {
            // Generated Safe Args class that reads the typed arguments from the bundle.
            val safeArgs: EmailVerificationFragmentArgs =
                EmailVerificationFragmentArgs.fromBundle(it)
            // The origin argument selects the service branch used for resend, for the USU-008
            // retry and for Continue.
            mode = safeArgs.origin
            userRecoveryFlow = safeArgs.changePhone
            passwordFlow = safeArgs.recoverPasswd
            // Without arguments, flowId and email stay empty and mode stays 1.
            flowId = safeArgs.flowId
            email = safeArgs.email

        }
        // Also attaches the text watcher and starts the first resend countdown.
        setupDescriptionText()
        setupClickListeners()
        observeViewModels()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Sets up back, close, resend and Continue; each handler reads the current input, `mode` and
     * `flowId` when it is clicked.
     */
    private fun setupClickListeners() {
        //Back button
        requireView().findViewById<Button>(R.id.resDatatransaction_backToLogin).setOnClickListener {
            // Returns to the previous destination in the navigation graph.
            findNavController().popBackStack()
        }

        //Close button
        requireView().findViewById<AppCompatImageView>(R.id.resSession_backButton).setOnClickListener {
            // Checks the type of the host context, not which listener is set, and handles only
            // RecoveringNavigator and DataAccessNavigator hosts.
            if (context is RecoveringNavigator) {
                userRecoveringListener?.close()
            } else if (context is DataAccessNavigator) {
                dataAccessListener?.navigateBack()
            }

        }

        //Resend code button
        requireView().findViewById<TextView>(R.id.tvRequest)
            .setOnClickListener {
                // Replaces the resend link with the countdown label until FormatUtils swaps them
                // back.
                requireView().findViewById<TextView>(R.id.tvRequest).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.tvRequestNewCode).visibility =
                    View.VISIBLE
                requireView().findViewById<EditTextWithError>(R.id.resDatatransaction_emailVerificationInput)
                    .clear()
                // Restarts the countdown on every resend, using the same two labels it was started
                // with in setupDescriptionText.
                FormatUtils.startResendCountdown(
                    requireView().findViewById<TextView>(R.id.tvRequestNewCode),
                    requireView().findViewById<TextView>(R.id.tvRequest),
                    context
                )
                // Shown before the request; an observer dismisses it when a response arrives.
                DialogState.instance.showLoading(context)
                // Only modes 1, 2 and 5 send a request. In any other mode the click resets the
                // input and starts the countdown and the loading dialog without calling a service.
                when (mode) {
                    1 -> {
                        AdobeLoginTracker.instance.trackVerificationCodeRequest(
                            context,
                            resources.getString(R.string.EMAIL),
                            resources.getString(R.string.ADOBE_UNIQUE_ID_RECOVER_PASS_VERIFY_EMAIL)
                        )
                        // Password recovery (mode 1) resends the code for the existing flow.
                        recuperateDateViewModel.resendCode(flowId)
                    }

                    2 -> {
                        AdobeLoginTracker.instance.trackVerificationCodeRequest(
                            context,
                            resources.getString(R.string.EMAIL),
                            resources.getString(R.string.ADOBE_UNIQUE_ID_RECOVER_USER_VERIFY_EMAIL)
                        )
                        // Mode 2 requests the recovery code with isSMS = false and noEmail = false.
                        recuperateDateViewModel.sendRecoveryCode(
                            isSMS = false,
                            noEmail = false,
                            flowId = flowId
                        )
                    }

                    // Mode 5 is the profile data-access flow, handled by EditUserAccessViewModel.
                    5 -> {

                        AdobeLoginTracker.instance.trackVerificationCodeRequest(
                            context, resources.getString(R.string.EMAIL), resources.getString(
                                R.string.ADOBE_UNIQUE_ID_PROFILE_VERIFY_EMAIL
                            )
                        )
                        // Its result arrives through verifyFlowSuccess or verifyFlowError, and
                        // both dismiss the loading dialog.
                        editUserAccessViewModel.requestFlowVerification(flowId)
                    }
                }
            }

        // Sends the code without its spaces, by a route that depends on mode and on the flow
        // flags.
        requireView().findViewById<Button>(R.id.btContinue)
            .setOnClickListener { //Continue button
                //Next screen logic depends on the mode

                if (mode == 5) {
                    // The result arrives through verifyCodeSuccess or verifyCodeError.
                    context?.let { DialogState.instance.showLoading(it) }
                    editUserAccessViewModel.verifyCode(
                        flowId, requireView().findViewById<EditTextWithError>(R.id.resDatatransaction_emailVerificationInput).text.toString().replace(" ", "")
                    )
                } else {
                    // Password recovery has no verify call here: the code and flowId are passed
                    // straight to the host, which opens password creation.
                    if (passwordFlow) {
                        //If password mode, request new passwd creation
                        AdobeLoginTracker.instance.trackRecoverPassModifyPass(context)
                        // No loading dialog is shown on this path, because nothing is requested
                        // from this screen.
                        passwdRecoveringListener?.openChangePasswordFromEmail(
                            requireView().findViewById<EditTextWithError>(R.id.resDatatransaction_emailVerificationInput).text.toString().replace(
                                " ", ""
                            ), flowId
                        )
                    } else if (userRecoveryFlow) {
                        //If user mode, validate code that was send by the server
                        DialogState.instance.showLoading(context)
                        // The answer comes back through getValidateResponse, whose observer opens
                        // phone verification.
                        recuperateDateViewModel.validateCode(
                            requireView().findViewById<EditTextWithError>(R.id.resDatatransaction_emailVerificationInput).text.toString().replace(
                                " ", ""
                            ), flowId = flowId
                        )
                    } else {
                        //If any other mode, verify the code received by the server
                        DialogState.instance.showLoading(context)
                        // The answer comes back through getVerifyResponse, whose observer shows
                        // the user-changed dialog.
                        recuperateDateViewModel.verifyCode(
                            requireView().findViewById<EditTextWithError>(R.id.resDatatransaction_emailVerificationInput).text.toString().replace(
                                " ", ""
                            ), flowId
                        )
                    }
                }
            }
    }

    /**
     * Every observer uses viewLifecycleOwner, so each one stops when the view is destroyed and is
     * attached again on the next onViewCreated.
     */
    private fun observeViewModels() {
        // Any non-null password response only closes the loading dialog.
        recuperateDateViewModel.getPasswordResponse().observe(
            viewLifecycleOwner, resendCodeResponseObserver
        )


        //On USU-008 the code is requested again, any other error shows a generic dialog
        recuperateDateViewModel.getPrimaryResponse().observe(viewLifecycleOwner,
        Observer { response ->
            response?.let {
                // A primary response with a null errorCode is ignored, and the loading dialog
                // stays open.
                if (it.errorCode != null) {
                    // The code match ignores case. On USU-008 a new code is requested for the
                    // current mode, and the input then shows the OTP error.
                    if (it.errorCode.equals("USU-008", true)) {
                        // Mode 5 and any other unlisted mode request nothing here but still get
                        // the inline error below.
                        when (mode) {
                            2 -> {
                                AdobeLoginTracker.instance.trackVerificationCodeRequestError(
                                    context,
                                    resources.getString(R.string.SMS),
                                    resources.getString(R.string.ADOBE_UNIQUE_ID_RECOVER_USER_VERIFY_EMAIL)
                                )
                                // In mode 2 the retry asks with isSMS = false, as the resend
                                // button in the same mode does.
                                recuperateDateViewModel.sendRecoveryCode(
                                    isSMS = false,
                                    noEmail = false,
                                    flowId = flowId
                                )
                            }

                            // Mode 3 asks for the code with noEmail = true, unlike mode 2.
                            3 -> {
                                AdobeLoginTracker.instance.trackVerificationCodeRequestError(
                                    context,
                                    resources.getString(R.string.SMS),
                                    resources.getString(R.string.ADOBE_UNIQUE_ID_RECOVER_USER_VERIFY_MODIFICATED_EMAIL)
                                )
                                recuperateDateViewModel.sendRecoveryCode(
                                    isSMS = false,
                                    noEmail = true,
                                    flowId = flowId
                                )
                            }

                            // Mode 1 reuses the same resend call as the resend button.
                            1 -> {
                                AdobeLoginTracker.instance.trackVerificationCodeRequestError(
                                    context,
                                    resources.getString(R.string.SMS),
                                    resources.getString(R.string.ADOBE_UNIQUE_ID_RECOVER_PASS_VERIFY_EMAIL)
                                )
                                recuperateDateViewModel.resendCode(flowId)
                            }
                        }
                        // Set after the new request, so the user sees why the code has to be typed
                        // again.
                        requireView().findViewById<EditTextWithError>(R.id.resDatatransaction_emailVerificationInput).setError(
                            resources.getString(R.string.ERROR_VERIFY_OTP)
                        )
                    } else {
                        // Any other error code closes the loading dialog and opens the generic
                        // error modal.
                        DialogState.instance.dismissCurrent()
                        // Starts empty; the Accept button is added only when a context is
                        // available.
                        val dialogButtons: ArrayList<DialogButton> = ArrayList<DialogButton>()
                        context?.let { ctx ->
                            ctx.resources.getString(R.string.ACCEPT)?.let { text ->
                                dialogButtons.add(
                                    DialogButton(
                                        text = text,
                                        textStyle = R.style.pinkButtonLoginText,
                                        buttonBackground = R.drawable.white_button_background,
                                        listener = genericErrorDismissListener
                                    )
                                )
                            }
                            // The modal appears only while the fragment is attached, since it runs
                            // inside context?.let.
                            ctx.resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION)
                                ?.let { message ->
                                    DialogState.instance.showGenericError(
                                        ctx,
                                        ctx.resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
                                        message,
                                        dialogButtons
                                    )
                                }
                        }
                    }
                }
            }
        })


        // Any non-null secondary response is treated as an error: it is tracked with the literal
        // channel "email" and then the generic modal is shown.
        recuperateDateViewModel.getSecondaryResponse().observe(
            viewLifecycleOwner,
            Observer { response ->
                response?.let {
                    // Tracking comes before the dialog calls and needs no context check.
                    AdobeLoginTracker.instance.trackVerificationCodeRequestError(
                        context, "email", getString(
                            R.string.ADOBE_UNIQUE_ID_RECOVER_USER_VERIFY_EMAIL
                        )
                    )
                    // Closes the loading dialog before the error modal opens, so only one dialog
                    // is on screen.
                    DialogState.instance.dismissCurrent()
                    val dialogButtons: ArrayList<DialogButton> = ArrayList<DialogButton>()
                    context?.let { ctx ->
                        ctx.resources.getString(R.string.ACCEPT)?.let { text ->
                            dialogButtons.add(
                                DialogButton(
                                    text = text,
                                    textStyle = R.style.pinkButtonLoginText,
                                    buttonBackground = R.drawable.white_button_background,
                                    listener = genericErrorDismissListenerTwo
                                )
                            )
                        }
                        ctx.resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION)
                            ?.let { message ->
                                DialogState.instance.showGenericError(
                                    ctx,
                                    ctx.resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
                                    message,
                                    dialogButtons
                                )
                            }
                    }
                }
            },
        )


        // Any non-null code response leads to the generic error modal, with its own dismiss
        // listener.
        recuperateDateViewModel.getCodeResponse().observe(viewLifecycleOwner,
            Observer { response ->
                response?.let {
                    // Same order as the other error observers: close the loading dialog, then
                    // build the Accept button.
                    DialogState.instance.dismissCurrent()
                    val dialogButtons: ArrayList<DialogButton> = ArrayList<DialogButton>()
                    context?.let { ctx ->
                        ctx.resources.getString(R.string.ACCEPT)?.let { text ->
                            dialogButtons.add(
                                DialogButton(
                                    text = text,
                                    textStyle = R.style.pinkButtonLoginText,
                                    buttonBackground = R.drawable.white_button_background,
                                    listener = genericErrorDismissListenerThree
                                )
                            )
                        }
                        // Skipped entirely when the fragment has no context.
                        ctx.resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION)
                            ?.let { message ->
                                DialogState.instance.showGenericError(
                                    ctx,
                                    ctx.resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
                                    message,
                                    dialogButtons
                                )
                            }
                    }
                }
            },
        )


        //Receive the code validation response
        recuperateDateViewModel.getValidateResponse().observe(viewLifecycleOwner,
            Observer { response ->
                response?.let {
                    // The loading dialog closes for every non-null response, even when navigation
                    // does not follow.
                    DialogState.instance.dismissCurrent()
                    // Navigation uses the flowId returned by the server, not the stored one; a
                    // null value leaves the user on this screen.
                    it.flowId?.let { flow ->
                        userRecoveringListener?.openPhoneVerification(flow, email)
                    }
                }
            })
        //Receive the code verification response
        recuperateDateViewModel.getVerifyResponse().observe(viewLifecycleOwner, Observer {
            // This observer ignores the value it receives, so every emission, including null,
            // closes the loading dialog and shows the success dialog.
            DialogState.instance.dismissCurrent()
            // Tracks a successful email update before the dialog appears.
            AdobeLoginTracker.instance.trackDataUpdatedSuccess(
                context, resources.getString(R.string.EMAIL)
            )
            // Also changes the status bar colour and sets a close action through
            // userRecoveringListener.
            showUserChangedDialog()
        })

        // A successful mode 5 resend closes the loading dialog and restarts the countdown a second
        // time.
        editUserAccessViewModel.verifyFlowSuccess.observe(viewLifecycleOwner, Observer { response ->
            response?.let {
                DialogState.instance.dismissCurrent()
                // Uses the same two labels as the resend click, so the countdown label stays
                // visible.
                FormatUtils.startResendCountdown(
                    requireView().findViewById<TextView>(R.id.tvRequestNewCode),
                    requireView().findViewById<TextView>(R.id.tvRequest),
                    context
                )
            }
        })

        // The loading dialog closes before the null check, so even a null error emission closes
        // it.
        editUserAccessViewModel.verifyFlowError.observe(viewLifecycleOwner, Observer { response ->
            DialogState.instance.dismissCurrent()
            // Only a non-null error opens the standard error dialog.
            response?.let {
                context?.let { ctx ->
                    UiHelpersKt.showStandardErrorDialog(ctx)
                }
            }

        })

        // The cast requires the host to be DataAccessActivity, which the mode 5 path relies on.
        editUserAccessViewModel.verifyCodeSuccess.observe(viewLifecycleOwner,
            Observer { response ->

                response?.let {
                    (activity as DataAccessActivity).setChangingPhone(true)
                    // Runs right after the activity flag is set.
                    editUserAccessViewModel.removeUserCredentials()

                }
            })

        // Error code USU-005 marks the typed code as wrong and shows it inline; other codes open
        // the standard dialog.
        editUserAccessViewModel.verifyCodeError.observe(viewLifecycleOwner,
            Observer { response ->
                response?.let {
                    // Runs first, so the loading dialog closes even when errorCode is null and
                    // nothing else happens.
                    DialogState.instance.dismissCurrent()
                    // Without an error code, no message is shown.
                    if (it.errorCode != null) {
                        if (it.errorCode.equals("USU-005", true)) {
                            // The error code is sent along with the failure event.
                            AdobeLoginTracker.instance.trackDataUpdatedError(
                                context,
                                resources.getString(R.string.EMAIL),
                                it.errorCode.orEmpty()
                            )

                            // Leaves the user on this screen to type the code again.
                            requireView().findViewById<EditTextWithError>(R.id.resDatatransaction_emailVerificationInput).setError(
                                resources.getString(R.string.ERROR_VERIFY_OTP)
                            )
                        } else {
                            // Needs an attached context to open the dialog.
                            context?.let { ctx ->
                                UiHelpersKt.showStandardErrorDialog(ctx)
                            }
                        }
                    }
                }
            })

        // Decides whether credentials still need to be saved for `email`.
        editUserAccessViewModel.credentialsLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // A non-null emission updates serverEmail from its password field.
                if (it != null) {
                    serverEmail = it.password
                    // When the emission is non-null, the LiveData's current value is normally that
                    // same object, so the early return is taken.
                    if (editUserAccessViewModel.credentialsLiveData.value != null) {
                        return@Observer
                    }
                }
                // Reached only on a null emission, and it saves `email` with the last serverEmail,
                // which is empty until one has arrived.
                editUserAccessViewModel.saveUserCredentials(
                    email,
                    serverEmail
                )
            })

        // Reacts once when loading reports true.
        editUserAccessViewModel.loadingState.observe(viewLifecycleOwner) {
            // False or null values are ignored.
            if (it == true) {

                // Removes every loadingState observer tied to this view's lifecycle, so the
                // snackbar appears only once.
                editUserAccessViewModel.loadingState.removeObservers(viewLifecycleOwner)
                // Closes whatever dialog is showing before the snackbar appears.
                DialogState.instance.dismissCurrent()
                // Only DataAccessNavigator hosts set this listener; other hosts get no snackbar.
                dataAccessListener?.showPhoneChangedSnackbar()
            }
        }

    }


    /**
     * Sets the description text used in the email verification screen.
     * Will retrieve the email provided in the text field of the previous screen.
     */
    private fun setupDescriptionText() {
        //Color the main dialog status bar
        activity?.let { ctx ->
            context?.let { sctx ->
                SystemUtils.setStatusBarAppearance(ctx, sctx, R.color.white, false)
            }
        }

        //Description text containing the email
        val originalText = """${getString(R.string.EMAIL_VERIFICATION_DESCRIPTION)} $email ${
            getString(
                R.string.EMAIL_VERIFICATION_DESCRIPTION_TWO
            )
        }"""

        // The email sits between the two description strings, and its span range comes from the
        // first place it appears in the combined text.
        val spannableString: SpannableStringBuilder = SpannableStringBuilder(originalText)
        //Change the text appearance for the email
        context?.let {
            //Bold font for the email
            ResourcesCompat.getFont(
                it,
                R.font.univers_ltstd_bold
            )?.let { typeface ->
                spannableString.setSpan(
                    ECTypefaceSpan("", typeface), originalText.indexOf(email),
                    originalText.indexOf(email) + email.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Applied only when the bold font loads, together with the typeface span, and
                // enlarges the email to 1.05 times the text size.
                spannableString.setSpan(
                    RelativeSizeSpan(1.05f), originalText.indexOf(email),
                    originalText.indexOf(email) + email.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

        }

        //Set the description text
        requireView().findViewById<TextView>(R.id.resEmailVerification_descriptionText)
            .setText(spannableString, TextView.BufferType.SPANNABLE)
        // The watcher is attached here, after the view exists, so later edits reformat the code.
        requireView().findViewById<EditTextWithError>(R.id.resDatatransaction_emailVerificationInput)
            .setTextWatcher(textWatcher)
        //Start the resend countdown
        FormatUtils.startResendCountdown(
            requireView().findViewById<TextView>(R.id.tvRequestNewCode),
            requireView().findViewById<TextView>(R.id.tvRequest),
            context
        )
    }

    /**
     * Shows a dialog after a user email was changed
     */
    private fun showUserChangedDialog() {
        // Tracks the confirmation screen before the dialog opens.
        AdobeLoginTracker.instance.trackRecoverUserConfirmationScreen(context)
        // Closes the loading dialog so the new modal replaces it.
        DialogState.instance.dismissCurrent()
        // Closes the recovery flow through the host and then the dialog.
        val onClickListener = View.OnClickListener {
            // Has an effect only when the host is a RecoveringNavigator.
            userRecoveringListener?.close()
            // Runs after close, so the dialog is removed even while the host finishes.
            DialogState.instance.dismissCurrent()
        }
        // A single button that leads back to the main area of the app.
        val dialogButtons = arrayListOf<DialogButton>().apply {
            add(
                DialogButton(
                    text = resources.getString(R.string.GO_TO_MY_ENDESA),
                    textStyle = R.style.facebookText,
                    listener = onClickListener,
                    buttonBackground = R.drawable.white_button_background
                )
            )
        }
        // The message is wrapped without any spans, as the dialog call expects a spannable.
        val spannableStringBuilder = SpannableString(
            resources.getString(R.string.RECOVER_USER_MODAL_USER_CHANGED)
        )

        // Switches the status bar to the dialog's blue colour while the modal is shown.
        activity?.let { ctx ->
            context?.let { sctx ->
                SystemUtils.setStatusBarAppearance(ctx, sctx, R.color.blueFacebook, true)
            }
        }

        // The same listener is passed as the last argument besides the button, so both trigger the
        // same close behaviour.
        DialogState.instance.showSpannableMessageDialog(
            context,
            resources.getString(R.string.RECOVER_USER_MODAL_INFORMATION_TITLE),
            spannableStringBuilder,
            dialogButtons,
            onClickListener
        )
    }

}
