/*
 * Shows a screen where the user types a verification code received by SMS. The same screen serves
 * login, user recovery, password recovery and profile phone verification. onAttach keeps the host
 * under whichever navigator interface it matches first. onViewCreated reads origin, changeEmail,
 * token, phone and recoverPasswd from the arguments, then builds the description, wires the
 * listeners and subscribes to the LiveData of two view models. The listeners send resend or verify
 * requests chosen by verificationType (1–4) and emailMode, and show a loading dialog. Each
 * observer then dismisses that dialog and either moves the flow on, restarts the resend countdown
 * or shows an error.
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
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import app.viewmodel.AccountViewModel
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.ResourceIds
import es.quavivik.movilidadEOL.analytics.AdobeLoginTracker
import es.quavivik.movilidadEOL.binding.SmsVerificationBinding
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.home.ui.myprofile.dataaccess.DataAccessActivity
import es.quavivik.movilidadEOL.home.ui.myprofile.dataaccess.DataAccessNavigator
import es.quavivik.movilidadEOL.home.ui.myprofile.datacontact.PhoneVerificationViewModel
import es.quavivik.movilidadEOL.main.ui.datarecovering.passwdrecovering.RecoverPasswordNavigator
import es.quavivik.movilidadEOL.main.ui.datarecovering.userrecovering.RecoveringNavigator
import es.quavivik.movilidadEOL.main.ui.login.LoginNavigator
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.FormatUtils
import es.quavivik.movilidadEOL.utils.SystemUtils
import es.quavivik.movilidadEOL.utils.format.ECTypefaceSpan
import es.quavivik.movilidadEOL.utils.text.showStandardErrorDialog

class SMSVerificationFragment : Fragment() {
    
    /* Views */

    private lateinit var binding: SmsVerificationBinding

    /* Listener */

    private var loginListener: LoginNavigator? = null
    /**
     * onAttach sets at most one of these four fields, so the others stay null and safe calls
     * through them do nothing.
     */
    private var userRecoveringListener: RecoveringNavigator? = null
    private var passwordRecoveringListener: RecoverPasswordNavigator? = null
    private var dataAccessListener: DataAccessNavigator? = null

    /* ViewModel */

    private lateinit var recoverDataViewModel: AccountViewModel
    private lateinit var editPhoneViewModel: PhoneVerificationViewModel

    /* Variables */

    private var formattedCode: String? = null
    /**
     * Holds the last text this watcher wrote into the code field. Setting the text fires
     * afterTextChanged again, and comparing against this value stops the watcher from reformatting
     * its own output.
     */
    private var displayedCode: String? = null
    /**
     * Comes from the origin argument and stays 1 if there are no arguments. It picks the resend
     * call, the tracking id and, for 4, the phone view model.
     */
    private var verificationType = 1
    /**
     * When true, Next calls validateCode; otherwise it calls verifyCode.
     */
    private var emailMode = false
    /**
     * When true and the origin is not 4, Next passes the code straight to the password navigator
     * without any request.
     */
    private var passwordFlow = false
    /**
     * Sent with every resend and verify call. It stays empty if the arguments are missing.
     */
    private var token: String = ""
    private var phone: String = ""

    /**
     * Reformats the code field as the user types and enables Next only when the formatted text
     * reaches the expected length.
     */
    private val codeTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            val stringText = s.toString()

            if (stringText != displayedCode) {
                // Strips spaces, upper-cases each character and puts two spaces after every
                // character except the last, so "ab3" becomes "A  B  3".
                val noSpacesText = stringText.replace(" ", "")
                val formattedText = StringBuilder()
                for (i in 0 until noSpacesText.length) {
                    if (i == noSpacesText.length - 1) {
                        formattedText.append(Character.toUpperCase(noSpacesText[noSpacesText.length - 1]))
                    } else {
                        formattedText.append(Character.toUpperCase(noSpacesText[i]).toString() + "  ")
                    }
                }
                // Stored before the text is set, so the re-entrant call sees matching text and
                // skips formatting.
                displayedCode = formattedText.toString()
                displayedCode?.let { newText ->
                    requireView().findViewById<EditTextWithError>(ResourceIds.etCode).text = newText
                    // Puts the cursor at the end of the rewritten text so typing continues after
                    // the last character.
                    requireView().findViewById<EditTextWithError>(ResourceIds.etCode).setSelection(newText.length)
                }
            }

            val input = requireView().findViewById<EditTextWithError>(ResourceIds.etCode)
            // With two-space gaps, 16 displayed characters means 6 code characters (6 + 5×2). Any
            // other length, including a partly typed code, shows the compulsory-field error and
            // disables Next.
            if (input.text.length == 16) {
                // Keeps the code without spaces. The Next handler reads the field again rather
                // than using this value.
                formattedCode = input.text.toString().replace(" ", "")
                requireView().findViewById<Button>(ResourceIds.btNext).isEnabled = true
                input.hideError()
            } else {
                requireView().findViewById<EditTextWithError>(ResourceIds.etCode).setError(resources.getString(R.string.COMPULSORY_FIELD))
                requireView().findViewById<Button>(ResourceIds.btNext).isEnabled = false
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

    }

    private fun setupListeners() {
        requireView().findViewById<EditTextWithError>(ResourceIds.etCode).setTextWatcher(codeTextWatcher)
        // The shared layout's registration views (its code field, Cancel and back arrow) are not this flow's
        listOf(R.id.edtxtCode, R.id.btnCancel, R.id.imgvwBack).forEach { requireView().findViewById<View>(it).visibility = View.GONE }

        // The back button checks the host type in order: login and both recovery hosts pop the
        // navigation back stack, while the data-access host goes back through its navigator.
        requireView().findViewById<Button>(ResourceIds.btBack).setOnClickListener {
            if (context is LoginNavigator) {
                findNavController().popBackStack()
            } else if (context is DataAccessNavigator) {
                dataAccessListener?.navigateBack()
            } else if (context is RecoveringNavigator || context is RecoverPasswordNavigator) {
                findNavController().popBackStack()
            }
        }

        // The close icon also picks its action by host type, calling close or navigateBack on the
        // matching listener.
        requireView().findViewById<AppCompatImageView>(ResourceIds.ivClose).setOnClickListener {
            if (context is LoginNavigator) {
                loginListener?.close()
            } else if (context is DataAccessNavigator) {
                dataAccessListener?.navigateBack()
            } else if (context is RecoveringNavigator) {
                userRecoveringListener?.close()
            } else if (context is RecoverPasswordNavigator) {
                passwordRecoveringListener?.close()
            }
        }

        val requestNewCodeText = requireView().findViewById<TextView>(ResourceIds.tvRequestNewCode)
        val requestNewCode = requireView().findViewById<TextView>(ResourceIds.tvRequest)
        // Starts the resend countdown when the view is set up. The resend observers start it again
        // after a new code is sent.
        FormatUtils.startResendCountdown(requestNewCodeText, requestNewCode, context)

        requestNewCode.setOnClickListener {
            AdobeLoginTracker.INSTANCE.trackVerificationCodeRequest(
                context,
                "sms",
                getString(R.string.ADOBE_UNIQUE_ID_RECOVER_USER_VERIFY_SMS)
            )
            // Before the new request, the countdown text is shown again and the typed code is
            // cleared.
            requireView().findViewById<TextView>(ResourceIds.tvRequestNewCode).visibility = View.VISIBLE
            requireView().findViewById<EditTextWithError>(ResourceIds.etCode).resetInput()
            // The loading dialog stays up until a resend observer (password response,
            // resendSuccess or resendError) dismisses it.
            context?.let { DialogState.showLoading(it) }

            // Each origin sends its own tracking id and resend call: 1 resends with the token, 2
            // and 3 request a recovery code (the second flag true only for 3), and 4 uses the
            // phone view model.
            when(verificationType) {

                // password recovery by e-mail
                1 -> {
                    AdobeLoginTracker.INSTANCE.trackVerificationCodeRequest(
                        context,
                        resources.getString(R.string.SMS),
                        resources.getString(R.string.ADOBE_UNIQUE_ID_RECOVER_PASS_VERIFY_EMAIL)
                    )

                    recoverDataViewModel.resendCode(token)
                }
                // user recovery by e-mail
                2 -> {
                    AdobeLoginTracker.INSTANCE.trackVerificationCodeRequest(
                        context,
                        resources.getString(R.string.SMS),
                        resources.getString(R.string.ADOBE_UNIQUE_ID_RECOVER_USER_VERIFY_EMAIL)
                    )

                    recoverDataViewModel.sendRecoveryCode(false, false, token)
                }
                // user recovery with modified e-mail
                3 -> {
                    AdobeLoginTracker.INSTANCE.trackVerificationCodeRequest(
                        context,
                        resources.getString(R.string.SMS),
                        resources.getString(R.string.ADOBE_UNIQUE_ID_RECOVER_USER_VERIFY_MODIFICATED_EMAIL)
                    )

                    recoverDataViewModel.sendRecoveryCode(false, true, token)
                }
                // profile phone verification
                4 -> {
                    AdobeLoginTracker.INSTANCE.trackVerificationCodeRequest(
                        context,
                        resources.getString(R.string.SMS),
                        resources.getString(R.string.ADOBE_UNIQUE_ID_PROFILE_VERIFY_PHONE)
                    )

                    editPhoneViewModel.resendCode(token)
                }
            }
            // Hides the request link after a resend has been asked for.
            requestNewCode.visibility = View.GONE
        }

        // Origin 4 verifies through the phone view model. Other origins either hand the code to
        // the password navigator or verify through the account view model. Every path removes
        // spaces from the field text first.
        requireView().findViewById<Button>(ResourceIds.btNext).setOnClickListener {
            when (verificationType) {
                4 -> {
                    context?.let { DialogState.showLoading(it) }
                    val code = requireView().findViewById<EditTextWithError>(ResourceIds.etCode).text.toString().replace(" ", "")
                    editPhoneViewModel.verifyCode(token, code)
                } else -> {
                    if (passwordFlow) {
                        val code = requireView().findViewById<EditTextWithError>(ResourceIds.etCode).text.toString().replace(" ", "")
                        // Shows no loading dialog here because no request is made; the next screen
                        // gets both the code and the token.
                        passwordRecoveringListener?.openChangePasswordFromSms(code, token)
                    } else {
                        context?.let { DialogState.showLoading(it) }
                        val code = requireView().findViewById<EditTextWithError>(ResourceIds.etCode).text.toString().replace(" ", "")
                        if (emailMode) {
                            recoverDataViewModel.validateCode(code, token)
                        } else {
                            recoverDataViewModel.verifyCode(code, token)
                        }
                    }
                }
            }
        }
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed. Most
     * of them dismiss the loading dialog shown by the listeners.
     */
    private fun observeViewModels() {
        recoverDataViewModel.getValidateResponse().observe(viewLifecycleOwner) { userResponse ->
            DialogState.dismissCurrent()
            // Opens the change-user step only when the response has a flowId; otherwise the dialog
            // just closes.
            userResponse.flowId?.let { flowId ->
                userRecoveringListener?.openChangeUser(flowId)
            }
        }

        recoverDataViewModel.getPasswordResponse().observe(viewLifecycleOwner) { passwordResponse ->
            passwordResponse?.let {
                DialogState.dismissCurrent()
                FormatUtils.startResendCountdown(requireView().findViewById(ResourceIds.tvRequestNewCode), requireView().findViewById(ResourceIds.tvRequest), context)
            }
        }

        // Handles a failed request on the account view model. Every non-null response is tracked
        // as an error first; the error code then picks what follows.
        recoverDataViewModel.getPrimaryResponse().observe(viewLifecycleOwner) { response ->
            response?.let {
                DialogState.dismissCurrent()

                AdobeLoginTracker.INSTANCE.trackVerificationCodeRequestError(
                    context,
                    "sms",
                    getString(R.string.ADOBE_UNIQUE_ID_RECOVER_USER_VERIFY_SMS)
                )
                response.errorCode?.let { errorCode ->
                    if (errorCode.equals("USU-008", true)) {
                        when (verificationType) {
                            1 -> {
                                AdobeLoginTracker.INSTANCE.trackVerificationCodeRequestError(
                                    context,
                                    resources.getString(R.string.SMS),
                                    resources.getString(R.string.ADOBE_UNIQUE_ID_RECOVER_PASS_VERIFY_EMAIL)
                                )

								recoverDataViewModel.resendCode(token)
                            }
                            2 -> {
                                AdobeLoginTracker.INSTANCE.trackVerificationCodeRequestError(
                                    context,
                                    resources.getString(R.string.SMS),
                                    resources.getString(R.string.ADOBE_UNIQUE_ID_RECOVER_USER_VERIFY_EMAIL)
                                )

								recoverDataViewModel.sendRecoveryCode(false, false, token)
                            }
                            3 -> {
                                AdobeLoginTracker.INSTANCE.trackVerificationCodeRequestError(
                                    context,
                                    resources.getString(R.string.SMS),
                                    resources.getString(R.string.ADOBE_UNIQUE_ID_RECOVER_USER_VERIFY_MODIFICATED_EMAIL)
                                )

								recoverDataViewModel.sendRecoveryCode(false, true, token)
                            }
                            4 -> {
                                AdobeLoginTracker.INSTANCE.trackVerificationCodeRequestError(
                                    context,
                                    resources.getString(R.string.SMS),
                                    resources.getString(R.string.ADOBE_UNIQUE_ID_PROFILE_VERIFY_PHONE)
                                )

								editPhoneViewModel.resendCode(token)
                            }
                        }

                        // Shown after the new code is requested, so the field keeps this message
                        // while the user waits for the new SMS.
                        requireView().findViewById<EditTextWithError>(ResourceIds.etCode).setError(resources.getString(R.string.ERROR_VERIFY_OTP))
                    } else {
                        context?.let { showStandardErrorDialog(it) }
                    }
                }
            }
        }

        // Any emission counts as success here: a phone-number update is tracked and the
        // user-changed modal opens.
        recoverDataViewModel.getVerifyResponse().observe(viewLifecycleOwner) {
            DialogState.dismissCurrent()
            AdobeLoginTracker.INSTANCE.trackDataUpdatedSuccess(
                context,
                resources.getString(R.string.PHONE_NUMBER)
            )
            buildUserChangedModal()
        }

        // The dialog is dismissed even for a null value, but tracking and the error dialog happen
        // only for a non-null response.
        recoverDataViewModel.getCodeResponse().observe(viewLifecycleOwner) {
            DialogState.dismissCurrent()
            it?.let {
                it.errorCode?.let { errorCode ->
                    AdobeLoginTracker.INSTANCE.trackDataUpdatedError(
                        context,
                        "sms",
                        errorCode
                    )
                }
                context?.let { showStandardErrorDialog(it) }
            }
        }

        // Restarts the countdown only for a non-null value, the same way the account view model's
        // password response does.
        editPhoneViewModel.resendSuccess.observe(viewLifecycleOwner) {
            it?.let {
                DialogState.dismissCurrent()
                FormatUtils.startResendCountdown(requireView().findViewById(ResourceIds.tvRequestNewCode), requireView().findViewById(ResourceIds.tvRequest), context)
            }
        }

        editPhoneViewModel.resendError.observe(viewLifecycleOwner) {
            DialogState.dismissCurrent()
            it?.let {
				context?.let { showStandardErrorDialog(it) }
            }
        }

        // On success, the host DataAccessActivity is marked as changing the phone before the
        // navigator shows its snackbar.
        editPhoneViewModel.verifySuccess.observe(viewLifecycleOwner) {
			it?.let {
				DialogState.dismissCurrent()
				(activity as DataAccessActivity).setChangingPhone(true)
				dataAccessListener?.showEmailChangedSnackbar()
			}
        }
        // USU-005 puts the OTP error on the field and tracks it; any other code opens the standard
        // error dialog.
        editPhoneViewModel.verifyError.observe(viewLifecycleOwner) {
			it?.let { error ->
				DialogState.dismissCurrent()
				error.errorCode?.let { errorCode ->
					if (errorCode.equals("USU-005", true)) {
						AdobeLoginTracker.INSTANCE.trackDataUpdatedError(
							context,
							"sms",
							errorCode
						)
						requireView().findViewById<EditTextWithError>(ResourceIds.etCode).setError(resources.getString(R.string.ERROR_VERIFY_OTP))
					} else {
						context?.let { showStandardErrorDialog(it) }
					}
				}
			}
		}
    }

    /**
     * Sets a white status bar, then builds "<first text> <phone>. <second text>" with the phone
     * drawn in bold at 1.05 times the normal size.
     */
    private fun setupDescription() {
		activity?.let { a ->
			context?.let { c ->
				SystemUtils.setStatusBarAppearance(a, c, R.color.white, false)
			}
		}
        val descriptionText = "${getString(R.string.SMS_VERIFICATION_DESCRIPTION)} $phone. ${getString(R.string.SMS_VERIFICATION_DESCRIPTION_TWO)}"
        val builder = SpannableStringBuilder(descriptionText)
        context?.let {
            val typeface = ResourcesCompat.getFont(it, R.font.univers_ltstd_bold)
            // Both spans are added only if the bold font loads; otherwise the description appears
            // as plain text. Their range starts at the first place indexOf finds the phone.
            typeface?.let { bold ->
                builder.setSpan(
                    ECTypefaceSpan("", bold),
                    descriptionText.indexOf(phone),
                    descriptionText.indexOf(phone) + phone.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    RelativeSizeSpan(1.05f),
                    descriptionText.indexOf(phone),
                    descriptionText.indexOf(phone) + phone.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

        }

        requireView().findViewById<TextView>(ResourceIds.tvDescription).setText(builder, TextView.BufferType.SPANNABLE)
    }

    /**
     * Shows the confirmation modal after a successful verification, with a single button that
     * closes the recovery flow.
     */
    private fun buildUserChangedModal() {
		AdobeLoginTracker.INSTANCE.trackRecoverUserConfirmationScreen(context)
        DialogState.dismissCurrent()
        // The same listener is used for the button and as the dialog's action, so both close the
        // user-recovery navigator and dismiss the dialog.
        val onActionBtnClickListener: View.OnClickListener = View.OnClickListener {
            userRecoveringListener?.close()
            DialogState.dismissCurrent()
        }

        val rightButton = DialogButton(
            resources.getString(R.string.GO_TO_MY_ENDESA),
            R.style.facebookText,
            R.drawable.white_button_background,
            onActionBtnClickListener
        )

        val rightButtons = ArrayList<DialogButton>()

        rightButtons.add(rightButton)

        val userChangedText = resources.getString(R.string.RECOVER_USER_MODAL_USER_CHANGED)
		// Switches the status bar to the modal's colour with the flag set to true, unlike the
		// white, false setting in setupDescription.
		activity?.let { a ->
			context?.let { c ->
				SystemUtils.setStatusBarAppearance(a, c, R.color.blueFacebook, true)
			}
		}
        DialogState.showSpannableDialog(
            context,
            resources.getString(R.string.RECOVER_USER_MODAL_INFORMATION_TITLE),
            SpannableString(userChangedText),
            rightButtons,
            onActionBtnClickListener
        )
    }

    /* Overriden Methods */

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The first matching branch wins, in this order: recovering, data access, login, password.
        // A host that implements several of these gets only the first listener set.
        when(context) {
            is RecoveringNavigator -> {
                userRecoveringListener = context
            }
            is DataAccessNavigator -> {
                dataAccessListener = context
            }
            is LoginNavigator -> {
                loginListener = context
            }
            is RecoverPasswordNavigator -> {
                passwordRecoveringListener = context
            }
            else -> {
                return
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding only provides the root view. The other views are looked up by id through
        // requireView with ResourceIds.
        binding = SmsVerificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both view models are scoped to this fragment, so their LiveData lives as long as this
        // fragment does.
        recoverDataViewModel = ViewModelProviders.of(this).get(AccountViewModel::class.java)
        editPhoneViewModel = ViewModelProviders.of(this).get(PhoneVerificationViewModel::class.java)

        // The arguments must be read before the three setup calls, because the description uses
        // phone and the handlers use token, verificationType and the mode flags.
        arguments?.let {
            verificationType = SmsVerificationFragmentArgs.fromBundle(it).origin
            emailMode = SmsVerificationFragmentArgs.fromBundle(it).changeEmail
            token = SmsVerificationFragmentArgs.fromBundle(it).token
            phone = SmsVerificationFragmentArgs.fromBundle(it).phone
            passwordFlow = SmsVerificationFragmentArgs.fromBundle(it).recoverPasswd
        }

        setupDescription()
        setupListeners()
        observeViewModels()

        // The superclass call comes after all setup here.
        super.onViewCreated(view, savedInstanceState)
    }
}
