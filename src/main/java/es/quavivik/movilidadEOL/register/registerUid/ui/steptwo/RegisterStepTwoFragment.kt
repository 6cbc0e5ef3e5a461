/*
 * Runs the second registration step: it shows the masked phone from the navigation arguments and
 * lets the user either confirm it and request an SMS, or switch to entering a new prefix and
 * number, which is updated on the server before the SMS request. Fragment fields hold the step
 * state (activeStep, totalSteps, modifyingPhone) that the click listeners change and the observers
 * read. onViewCreated creates both view models before fetchPhonePrefixes and observeViewModel use
 * them. Requests show a DialogState loader, and observers dismiss it, then navigate through the
 * RegisterNavigator callback or show errors. Once the failure count reaches three and
 * SessionManager reports a connection, a chat-agent dialog replaces the errors.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.steptwo

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import es.quavivik.movilidadEOL.ECApplication
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.AdobeRegistrationTracker
import es.quavivik.movilidadEOL.binding.RegisterStepTwoScreenBinding
import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest
import es.quavivik.movilidadEOL.data.models.register.NEOLlistPrefix
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.main.ui.datarecovering.NeolPrefixAdapter
import es.quavivik.movilidadEOL.register.view.navigation.RegisterNavigator
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.FormatUtils
import es.quavivik.movilidadEOL.utils.SystemUtils
import es.quavivik.movilidadEOL.utils.chat.ChatLauncher
import es.quavivik.movilidadEOL.utils.chat.ChatViewModel
import es.quavivik.movilidadEOL.utils.SessionManager
import es.quavivik.movilidadEOL.utils.text.setStatusBarColor
import es.quavivik.movilidadEOL.utils.text.showStandardErrorDialog

class RegisterStepTwoFragment : Fragment() {
    /**
     * Set only in onAttach, when the host implements RegisterNavigator; otherwise it stays null
     * and every navigation call through it does nothing.
     */
    private var callback: RegisterNavigator? = null
    private lateinit var binding: RegisterStepTwoScreenBinding
    private lateinit var registerStepTwoViewModel: RegisterStepTwoViewModel
    private lateinit var chatOnlineViewModel: ChatViewModel

    //Info obtained from args
    private var flowId: String = ""
    private var email: String = ""
    /**
     * Shown masked on the screen and passed to the code step unless the user is modifying the
     * phone.
     */
    private var originalPhone: String = ""

    //Info related to the phone modification
    private var isNewPhoneFlow: Boolean = false
    /**
     * True from a tap on the modify link until back or cancel; decides which number is handed to
     * the next step after the SMS is sent.
     */
    private var modifyingPhone: Boolean = false
    /**
     * Set by phoneWatcher to the raw field text while it is valid, then overwritten by the Next
     * listener with the prefix prepended, e.g. "+34612345678".
     */
    private var newPhoneNumber: String = ""
    private var newPrefix: String = ""
    /**
     * Tracks whether the prefix list is open; toggleDocumentsListener flips it and
     * documentsClickListener resets it after a choice.
     */
    private var documentsExpanded: Boolean = false

    /**
     * Shared by every failure path below and only ever incremented here, so from the third failure
     * of any kind onward each failure opens the chat-agent dialog while connected.
     */
    private var attemptCount = 0

    //Refresh steps info
    private val firstStep = 2
    /**
     * activeStep decides what back and cancel do, and totalSteps decides what Next sends; both
     * hold 2 normally and 3 while modifying, and are always changed together.
     */
    private val defaultStep = 2
    private val modifyPhoneStep = 3
    private var activeStep: Int = defaultStep
    private var totalSteps: Int = defaultStep

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host leaves callback null rather than failing.
        if (context is RegisterNavigator) { callback = context }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without arguments the fields keep their empty defaults.
        arguments?.let { args ->
            val safeArgs = RegisterStepTwoFragmentArgs.fromBundle(args)
            flowId = safeArgs.flowid
            originalPhone = safeArgs.phoneNumber
            email = safeArgs.email
            // The duplicated-user flag is stored as isNewPhoneFlow and only passed on unchanged to
            // the next step.
            isNewPhoneFlow = safeArgs.isDuplicatedUser
        }
        binding = RegisterStepTwoScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a later step tracks this screen again.
        AdobeRegistrationTracker.INSTANCE.trackRegisterStep2Screen(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.let { activity ->
            setStatusBarColor(activity, R.color.white, false)
        }
        // Both view models are scoped to this fragment, so chatOnlineViewModel lives only as long
        // as it unless showChatAgentDialog stores it on the application.
        chatOnlineViewModel = ViewModelProviders.of(this).get(ChatViewModel::class.java)
        registerStepTwoViewModel = ViewModelProviders.of(this).get(RegisterStepTwoViewModel::class.java)
        // Clears any dialog left by the previous screen before this screen starts its own
        // requests.
        DialogState.dismissCurrent()
        // The result arrives through phonePrefixResult, observed below; a LiveData value already
        // set is delivered when the observer is added and the view is active.
        registerStepTwoViewModel.fetchPhonePrefixes(NEOLBaseRequest())
        // Runs while totalSteps still holds the default, so the current-phone layout is shown.
        updatePhoneLayout()
        bindClickListeners()
        observeViewModel()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Bind onclick listeners to UI elements
     */
    private fun bindClickListeners() {
        with(binding) {
            ivBack.setOnClickListener(createBackClickListener())
            tvChoose.setOnClickListener(toggleDocumentsListener)
            // Next starts enabled because the original phone needs no validation; the modify link
            // disables it until phoneWatcher sees a valid number.
            btNext.isEnabled = true
            tvModify.setOnClickListener {
                AdobeRegistrationTracker.INSTANCE.trackRegisterNewPhone(context)
                //Modify phone state triggered by the link
                modifyingPhone = true
                // Moving to step 3 also makes the Next listener call updatePhone instead of
                // sendSms.
                activeStep = modifyPhoneStep
                totalSteps = modifyPhoneStep
                refreshSteps()
                btNext.isEnabled = false
                tvDescription.text = resources.getString(R.string.MODIFY_PHONE_DESCRIPTION)
                rlCurrentPhone.visibility = View.GONE
                rlSelectPhone.visibility = View.VISIBLE
                tvChoose.visibility = View.VISIBLE
                rvDocuments.visibility = View.GONE
                // The field is cleared each time the modify link is tapped, so a number typed
                // before a cancel does not come back.
                etNewPhone.clear()
                etNewPhone.setEnableEditexText(true)
                etNewPhone.setTextWatcher(phoneWatcher)
            }
            btNext.setOnClickListener(createNextClickListener())
            tvCancel.setOnClickListener(createBackClickListener())
        }
    }

    /**
     * Listener shared by the back and cancel buttons
     */
    private fun createBackClickListener(): View.OnClickListener {
        return View.OnClickListener {
            // In the modify step, back and cancel return to the default step and clear the new
            // prefix and number instead of leaving the screen.
            if (activeStep == modifyPhoneStep) {
                //If user is modifying the phone, cancel the action
                modifyingPhone = false
                activeStep = defaultStep
                totalSteps = defaultStep
                newPrefix = ""
                newPhoneNumber = ""
                binding.rlSelectPhone.visibility = View.GONE
                binding.tvDescription.text = resources.getString(R.string.VERIFICATION_DESCRIPTION)
                binding.rlCurrentPhone.visibility = View.VISIBLE
                refreshSteps()
            } else {
                //Else, just pop the fragment
                callback?.popBackStack()
            }
        }
    }

    /**
     * Listener for the next button
     */
    private fun createNextClickListener(): View.OnClickListener {
        return View.OnClickListener {
            // The loader replaces any open dialog before a new request, so its result or error
            // dialog is not stacked on an old one.
            context?.let { context -> DialogState.showLoading(context) }
            // Example: label "+34 España" keeps only its digits, giving "34", then newPrefix
            // "+34"; field "612345678" gives newPhoneNumber "+34612345678". Any digit in the
            // label, country included, would end up in the prefix.
            if (totalSteps == modifyPhoneStep) {
                newPrefix = "+" + binding.tvChoose.text.toString().replace("[^0-9]".toRegex(), "")
                newPhoneNumber = newPrefix + binding.etNewPhone.text
                // On success the phoneUpdateResult observer follows with sendSms for the same
                // flowId.
                registerStepTwoViewModel.updatePhone(flowid = flowId, phone = newPhoneNumber)
            } else {
                registerStepTwoViewModel.sendSms(flowId)
            }
        }
    }

    /**
     * Observe lifecycle changes on ViewModel's data
     */
    private fun observeViewModel() {
        registerStepTwoViewModel.phonePrefixResult.observe(viewLifecycleOwner, Observer { response ->
            DialogState.dismissCurrent()
            response?.let {
                val prefixAdapter = context?.let { context -> NeolPrefixAdapter(it.listPrefix, context) }
                //The +34 entry is moved to the top of the list as the default selection
                val prefixInfo = it.listPrefix.filter { prefix ->
                    "+34" == prefix?.prefix
                }
                // Requires at least one "+34" entry in the response, since prefixInfo[0] is read
                // without a check. The first "+34" entry is removed and a copy goes in at index 0,
                // so "+34" appears once in listPrefix, at the top as the default.
                it.listPrefix.remove(prefixInfo[0])
                it.listPrefix.add(0, NEOLlistPrefix(prefixInfo[0]?.prefix, prefixInfo[0]?.country))
                // The label has the form "prefix country", and the Next listener later pulls the
                // prefix digits out of it.
                binding.tvChoose.text =
                    it.listPrefix[0]?.prefix + " " + it.listPrefix[0]?.country
                // Row taps go to documentsClickListener, which copies the row text into tvChoose.
                prefixAdapter?.setClickListener(documentsClickListener)
                binding.rvDocuments.adapter = prefixAdapter
                binding.rvDocuments.setHasFixedSize(true)
                binding.rvDocuments.layoutManager = LinearLayoutManager(context)
                // The list starts collapsed; tvChoose shows the default "+34" choice until the
                // user opens it.
                binding.rvDocuments.visibility = View.GONE
                binding.tvChoose.visibility = View.VISIBLE
            }
        })
        registerStepTwoViewModel.phonePrefixError.observe(viewLifecycleOwner, Observer {
            DialogState.dismissCurrent()
            // A failed prefix fetch shows the generic error and does not count toward
            // attemptCount.
            context?. let { context ->
                showStandardErrorDialog(context)
            }
        })
        // A null response means the phone update failed, and it counts as an attempt.
        registerStepTwoViewModel.phoneUpdateResult.observe(viewLifecycleOwner, Observer { response ->
            if(response != null) {
                //Phone update success, now send the sms
                registerStepTwoViewModel.sendSms(flowId)
            } else {
                activity?.let {activity ->
                    context?.let { context ->
                        attemptCount++
                        if (attemptCount >= 3 &&
                            SessionManager.isConnected()){
                            // Example: two earlier failures make this one the third, so
                            // attemptCount goes from 2 to 3 and, if connected, chat is offered
                            // instead of the error.
                            showChatAgentDialog(context, activity)
                        } else {
                            AdobeRegistrationTracker.INSTANCE.trackRegisterActivationMailError(context)
                            showStandardErrorDialog(context)
                        }
                    }
                }
            }
        })
        // SMS send failures share the same counter as phone-update failures.
        registerStepTwoViewModel.sendSmsError.observe(viewLifecycleOwner, Observer {
            DialogState.dismissCurrent()
            activity?.let {activity ->
                context?.let { context ->
                    attemptCount++
                    if (attemptCount >= 3 &&
                        SessionManager.isConnected()){
                        showChatAgentDialog(context, activity)
                    } else {
                        AdobeRegistrationTracker.INSTANCE.trackRegisterActivationMailError(context)
                        context?.let { context -> showStandardErrorDialog(context) }
                    }
                }
            }
        })
        registerStepTwoViewModel.sendSmsResult.observe(viewLifecycleOwner, Observer { error ->
            DialogState.dismissCurrent()
            // Read here rather than when Next was tapped, so it reflects the current state of the
            // modify flag.
            val phoneToUse = if(modifyingPhone) newPhoneNumber else originalPhone
            // A sent SMS with its flowId opens the code step for that flow. The phone passed on
            // is the new number only when the user was modifying it.
            error.flowId?.let { flow ->
                callback?.navigateToStepTwoPartTwo(flow, phoneToUse, modifyingPhone, email, isNewPhoneFlow)
            } ?: run {
                // A response without a flowId is treated as a failure and counted.
                activity?.let {activity ->
                    context?.let { context ->
                        attemptCount++
                        if (attemptCount >= 3 &&
                            SessionManager.isConnected()){
                            showChatAgentDialog(context, activity)
                        } else {
                            context?.let { context -> showStandardErrorDialog(context) }
                        }
                    }
                }
            }
        })
        // The attempt check runs before the code check, so from the third failure on, even a
        // "REG-008" error opens the chat dialog instead of the repeated-phone warning.
        registerStepTwoViewModel.phoneError.observe(viewLifecycleOwner, Observer { error ->
            DialogState.dismissCurrent()
            error?.errorCode?.let { eCode ->
                activity?.let {activity ->
                    context?.let { context ->
                        attemptCount++
                        if (attemptCount >= 3 &&
                            SessionManager.isConnected()){
                            showChatAgentDialog(context, activity)
                        } else if (eCode.equals(
                            "REG-008",
                            ignoreCase = true)) {
                            // The warning has one acknowledge button; the button and the dialog's
                            // own listener both only dismiss it.
                            val buttons: MutableList<DialogButton> = ArrayList()
                            context?.let { context ->
                                buttons.add(
                                    DialogButton(
                                        context.resources.getString(R.string.UNIQUE_ID_REGISTER_ERROR_UNDERSTAND),
                                        R.style.pinkButtonLoginText,
                                        R.drawable.white_button_background,
                                        View.OnClickListener {
                                            DialogState.dismissCurrent()
                                        }
                                    )
                                )
                                DialogState.showWarning(context,
                                    context.resources.getString(R.string.UNIQUE_ID_REGISTER_ERROR_PHONE_REPEATED_TITLE),
                                    context.resources.getString(R.string.UNIQUE_ID_REGISTER_ERROR_PHONE_REPEATED_DESCRIPTION),
                                    buttons,
                                    View.OnClickListener {
                                        DialogState.dismissCurrent()
                                    }
                                )
                            }
                        } else {
                            context?.let { context ->
                                showStandardErrorDialog(context)
                            }
                        }
                    }
                }
            } ?: activity?.let {activity ->
                context?.let { context ->
                    attemptCount++
                    if (attemptCount >= 3 &&
                        SessionManager.isConnected()){
                        showChatAgentDialog(context, activity)
                    } else {
                        context?.let { context -> showStandardErrorDialog(context) }
                    }
                }
            }
        })
    }

    /**
     * Expand and collapse the document list with each click
     */
    private val toggleDocumentsListener = View.OnClickListener {
        // Collapsing only swaps visibility back to the label and does not change the chevron; a
        // selected row resets it in documentsClickListener.
        if (documentsExpanded) {
            binding.tvChoose.visibility = View.VISIBLE
            binding.rvDocuments.visibility = View.GONE
            documentsExpanded = false
        } else {
            // Spins the chevron from -180 to 0 degrees around its centre over 200 ms while
            // switching it to the up icon.
            val rotAnim = RotateAnimation(
                -180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            rotAnim.interpolator = LinearInterpolator()
            rotAnim.duration = 200
            binding.ivChoose.animation = rotAnim
            binding.ivChoose.startAnimation(rotAnim)
            binding.ivChoose.setBackgroundResource(R.drawable.ic_chevron_up2)
            binding.ivChoose.postDelayed({

            }, 200)
            binding.tvChoose.visibility = View.GONE
            binding.rvDocuments.visibility = View.VISIBLE
            documentsExpanded = true
        }
        // The keyboard is hidden on both open and close, so it does not cover the list.
        activity?.let { activity ->
            SystemUtils.hideKeyboard(activity)
        }
    }

    /**
     * The row text copied here becomes the label the Next listener parses, so the row format
     * decides the prefix sent.
     */
    private val documentsClickListener = View.OnClickListener { v ->
        val selectedDocument = v.findViewById<View>(R.id.tvDocumentItem) as TextView
        binding.tvChoose.text = selectedDocument.text.toString()
        binding.tvChoose.visibility = View.VISIBLE
        // Plays the opposite spin and sets the down chevron, matching the collapsed list.
        val rotAnim = RotateAnimation(
            180f, 0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotAnim.interpolator = LinearInterpolator()
        rotAnim.duration = 200
        binding.ivChoose.animation = rotAnim
        binding.ivChoose.startAnimation(rotAnim)
        binding.ivChoose.setBackgroundResource(R.drawable.ic_chevron_down)
        binding.ivChoose.postDelayed({
        }, 200)
        binding.rvDocuments.visibility = View.GONE
        documentsExpanded = false
    }

    private val phoneWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            // Re-checked on every edit; Next follows the result, and newPhoneNumber keeps the last
            // valid value when the text becomes invalid.
            val isValid = FormatUtils.validatePhoneField(binding.etNewPhone, context)
            if (isValid) {
                newPhoneNumber = binding.etNewPhone.text
            }
            binding.btNext.isEnabled = isValid
        }
    }

    /**
     * Refresh the UI with its step number text
     */
    private fun refreshSteps() {
        // firstStep is fixed at 2, so the text reads "2 of 2" normally and "2 of 3" while
        // modifying the phone.
        binding.tvSteps.text = resources.getString(R.string.REGISTER_STEPS) + " " + firstStep + " " + resources.getString(R.string.OF) + " " + totalSteps
    }

    /**
     * Update the phone layout on init, setting the masked phone number
     */
    private fun updatePhoneLayout() {
        //Expected not to be modifying the phone number as we initialize the screen
        refreshSteps()
        // On first creation totalSteps is the default, so only the else branch runs here.
        if (totalSteps == modifyPhoneStep) {
            binding.rlCurrentPhone.visibility = View.GONE
            binding.rlSelectPhone.visibility = View.VISIBLE
        } else {
            binding.rlCurrentPhone.visibility = View.GONE
            // The preceding GONE has no lasting effect, since this line makes the current-phone
            // row visible.
            binding.rlCurrentPhone.visibility = View.VISIBLE
            // Only the masked form of the original number is displayed.
            binding.tvCurrentPhone.text = SystemUtils.maskPhone(originalPhone)
        }
    }

    /**
     * Shows an error dialog whose single button opens a chat with the REGISTER origin through the
     * application's chat view model when one exists, or through this fragment's
     * chatOnlineViewModel otherwise.
     */
    fun showChatAgentDialog(context: Context, activity: FragmentActivity) {
        val buttons: MutableList<DialogButton> = ArrayList()
        buttons.add(
            DialogButton(
                context.resources.getString(R.string.LOGIN_ERROR_CHAT_AGENT),
                R.style.pinkButtonLoginText,
                R.drawable.white_button_background,
                View.OnClickListener {
                    // The loader replaces any open dialog before the chat opens, so the error dialog
                    // does not stay behind it.
                    DialogState.showLoading(context)
                    // Assumes the application is an ECApplication; the cast throws a
                    // ClassCastException for any other type.
                    val app = activity.application as ECApplication
                    val appChatViewModel = app.chatViewModel
                    if (appChatViewModel != null) {
                        appChatViewModel.requestChatWithScope(
                            activity,
                            context,
                            ChatLauncher.ChatOrigin.REGISTER
                        )
                    } else {
                        // With no chat view model on the application, this fragment's one is
                        // stored there, so later chat requests reuse it.
                        app.chatViewModel = chatOnlineViewModel
                        chatOnlineViewModel.requestChatWithScope(
                            activity,
                            context,
                            ChatLauncher.ChatOrigin.REGISTER
                        )
                    }
                }
            )
        )
        // The dialog carries only the chat button and no dismiss action of its own.
        DialogState.showError(
            context,
            context.resources.getString(R.string.LOGIN_ERROR_TITLE),
            context.resources.getString(R.string.LOGIN_PROBLEMS_DESCRIPTION),
            buttons
        )
    }
}
