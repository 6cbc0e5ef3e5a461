/*
 * Runs the login screen. It offers sign-in by user and password, by fingerprint (which replays
 * stored credentials) and by a social network, and it also handles the activation and
 * change-password links that the host MainActivity passes in. Each user action calls
 * LoginViewModel, and each answer comes back through a LiveData observer registered in
 * onActivityCreated. A successful login keeps its tokens in fields, then requests the user info,
 * and only a user info with houses saves credentials and session and goes home. Failures count
 * attempts, and from the third one a chat dialog is offered. All navigation goes through the
 * LoginNavigator host set in onAttach.
 */
package es.quavivik.movilidadEOL.main.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.adobe.marketing.mobile.MobileCore
import com.google.firebase.perf.metrics.Trace
import es.quavivik.movilidadEOL.ECApplication
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.services.push.MarketingCloudManager
import es.quavivik.movilidadEOL.analytics.AdobeLoginTracker
import es.quavivik.movilidadEOL.analytics.AnalyticsReporter
import es.quavivik.movilidadEOL.analytics.TraceHelper
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdLoginResponse
import es.quavivik.movilidadEOL.database.entity.UserInfoEntity
import es.quavivik.movilidadEOL.binding.LoginBinding
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.home.ui.myprofile.dataaccess.EditUserAccessViewModel
import es.quavivik.movilidadEOL.main.MainActivity
import es.quavivik.movilidadEOL.main.ui.social.SocialLoginActivity
import es.quavivik.movilidadEOL.preferences.AppPreferences
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.chat.ChatLauncher
import es.quavivik.movilidadEOL.utils.chat.ChatViewModel
import es.quavivik.movilidadEOL.utils.fingerprint.FingerprintCallback
import es.quavivik.movilidadEOL.utils.fingerprint.FingerprintPrompt
import es.quavivik.movilidadEOL.utils.format.ECTypefaceSpan
import es.quavivik.movilidadEOL.utils.ConnectivityCheck
import es.quavivik.movilidadEOL.utils.text.disablePaste
import es.quavivik.movilidadEOL.utils.text.setStatusBarColor
import java.util.Calendar

/**
 * Implements FingerprintCallback so the biometric prompt built in createTouchIdClickListener
 * reports its outcome to this fragment. The session values below are shared by the observers: the
 * login observer fills them, and the user-info observer or onActivityResult reads them.
 */
class LoginFragment : Fragment(), FingerprintCallback {

    /**
     * Provider of the social icon tapped last, FACEBOOK until a tap. It is sent to
     * loginWithSocialNetwork and read again when socialLoginInitEvent hands over the URL.
     */
    private var socialNetwork: SocialLoginActivity.SocialLoginProvider =
        SocialLoginActivity.SocialLoginProvider.FACEBOOK
    /**
     * Flipped only by the eye icon listener. updatePasswordIcon and onResume read it to choose
     * masking and letter spacing.
     */
    private var passwordVisible: Boolean = false
    /**
     * Holds the host only when it implements LoginNavigator, and it is null after onDetach. Every
     * navigation call uses ?., so navigation is silently skipped when there is no navigator.
     */
    private var callback: LoginNavigator? = null

    /**
     * Created in onCreate. onActivityCreated and every observer depend on that having happened
     * first.
     */
    private lateinit var loginViewModel: LoginViewModel
    /**
     * Fragment-scoped chat model. showChatAgentError hands it to the application when no shared
     * one exists.
     */
    private lateinit var chatOnlineViewModel: ChatViewModel

    /**
     * Set in onCreateView. Its root is the view that requireView returns to the getters below.
     */
    private lateinit var binding: LoginBinding
    // Views of login_screen, looked up on the fragment's view
    private val btLogin get() = requireView().findViewById<android.widget.Button>(R.id.btLogin)
    /**
     * Each of these getters calls requireView and findViewById on every access. Using one before
     * onCreateView or after onDestroyView throws IllegalStateException.
     */
    private val etPass get() = requireView().findViewById<android.widget.EditText>(R.id.etPass)
    private val etUser get() = requireView().findViewById<android.widget.EditText>(R.id.etUser)
    private val ivFacebook get() = requireView().findViewById<View>(R.id.ivFacebook)
    private val ivGoogle get() = requireView().findViewById<View>(R.id.ivGoogle)
    private val ivPass get() = requireView().findViewById<android.widget.ImageView>(R.id.ivPass)
    private val rlFingerprintButton get() = requireView().findViewById<View>(R.id.rlFingerprintButton)
    private val rlLoggedUser get() = requireView().findViewById<View>(R.id.rlLoggedUser)
    private val tvChangeUser get() = requireView().findViewById<View>(R.id.tvChangeUser)
    private val tvForgotPassword get() = requireView().findViewById<View>(R.id.tvForgotPassword)
    private val tvForgotUser get() = requireView().findViewById<View>(R.id.tvForgotUser)
    private val tvInvalidPass get() = requireView().findViewById<TextView>(R.id.tvInvalidPass)
    private val tvRegister get() = requireView().findViewById<TextView>(R.id.tvRegister)
    private val tvUserLogged get() = requireView().findViewById<TextView>(R.id.tvUserLogged)

    /**
     * Last user-info response accepted by the userInfoEvent observer.
     */
    private var userInfo: NEOLUserInfoResponse? = null
    /**
     * Stored user from userInfoCacheEvent. clearSessionFields resets it to null.
     */
    private var savedUser: UserInfoEntity? = null
    /**
     * Consecutive failed attempts. AUT-001, unknown codes and general errors add one, and AUT-002,
     * AUT-003 and AUT-004 reset it to 0. For example, a third AUT-001 in a row makes it 3, which
     * shows the chat dialog if ConnectivityCheck reports a connection.
     */
    private var loginAttempts: Int = 0
    /**
     * Auth trace, started by the login button, by a fingerprint credential replay or after a merge
     * or migration, and stopped with the OK or KO id by the observers.
     */
    private var loginTrace: Trace? = null
    /**
     * User-data trace, started when getUserInfo is requested. loadingEvent stops it with OK, and
     * the user-info error observers stop it with KO.
     */
    private var accountTrace: Trace? = null

    /**
     * The login button clears accessToken, refreshToken and sessionId. A login response or a
     * migration result then fills them, and a null field in the response keeps the previous value.
     */
    private var accessToken: String? = null
    private var refreshToken: String? = null
    /**
     * Starts at 60 * 60 * 1000 = 3,600,000. It is replaced by a numeric expiresIn from the
     * response or the migration extras, and it is saved as AppPreferences.expirationTime.
     */
    private var expiresIn: Int = 60 * 60 * 1000
    private var userId: String? = null
    private var sessionId: String? = null

    /**
     * Both come from MainActivity in readActivityArguments. actionCode is also passed to
     * onMailSent and goToReactivateWithToken, so it can be "" or null there.
     */
    private var actionCode: String? = ""
    private var actionType: String? = ""
    /**
     * Set to "facebook" or "google" on an icon tap. It is used only as the label in Adobe
     * tracking.
     */
    private var socialLoginName: String? = ""

    /**
     * Taken from the fields on a successful login, or from stored credentials or migration extras.
     * When the user has houses they are saved with saveUserCredentials, they are sent to the merge
     * or migration screen, and clearSessionFields wipes them.
     */
    private var alias: String = ""
    private var password: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        this.binding = LoginBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    /**
     * Runs once the host activity exists, which readActivityArguments needs for its MainActivity
     * cast. Arguments are read and requests may be issued before observeViewModels registers the
     * observers, and click listeners are set last.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        activity?.setStatusBarColor(R.color.blueHappyDetails, true)
        this.readActivityArguments()
        this.updateRegisterText()
        this.observeViewModels()
        this.setupClickListeners()
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Chooses the opening request from the link type MainActivity holds. Null or empty loads the
     * saved user, which is answered by userInfoCacheEvent. "activateUser" and "registerUser"
     * validate the token, which is answered by the activation observers. "changePassword"
     * validates through validateChangePass. Any other value starts nothing. If the host is not a
     * MainActivity, the cast throws ClassCastException.
     */
    private fun readActivityArguments() {
        this.actionType = (activity as MainActivity).validationLink
        this.actionCode = (activity as MainActivity).validationCode
        when {
            this.actionType.isNullOrEmpty() -> this.loginViewModel.getUserInfoIfExists()
            this.actionType == "activateUser" || this.actionType == "registerUser" -> {
                DialogState.showLoading(context)
                // A null code is sent as "".
                this.loginViewModel.validateToken(this.actionCode.orEmpty())
            }
            this.actionType == "changePassword" -> {
                DialogState.showLoading(context)
                this.loginViewModel.validateChangePass(this.actionCode.orEmpty())
            }
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so each one stops receiving once the
     * fragment's view is destroyed.
     */
    private fun observeViewModels() {
        this.observeLoginResults()
        this.observeSocialLoginResults()
        this.observeTouchIdLogin()
        this.observeUserInfoResults()
        this.observeSavedUser()
        this.observeActivationResults()
        this.observeChangePasswordResults()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts that do not implement LoginNavigator leave callback null, and all navigation then
        // does nothing.
        if (context is LoginNavigator) {
            this.callback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set on the activity before super, so views inflated afterwards use
        // AppThemeMain.
        activity?.setTheme(R.style.AppThemeMain)
        super.onCreate(savedInstanceState)
        // ViewModelProviders.of(this) scopes these models to this fragment, so they outlive
        // configuration changes but not the fragment.
        this.loginViewModel =
            ViewModelProviders.of(this).get(LoginViewModel::class.java).apply { context }
        this.chatOnlineViewModel = ViewModelProviders.of(this).get(ChatViewModel::class.java)
        ViewModelProviders.of(this).get(EditUserAccessViewModel::class.java).apply { context }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        AdobeLoginTracker.instance.trackLoginMainScreen(this.context)
        // lifecycleStart here pairs with lifecyclePause in onPause for Adobe lifecycle metrics.
        MobileCore.setApplication(MobileCore.getApplication())
        MobileCore.lifecycleStart(null)
        this.updatePasswordIcon()
        // Restores the masking after returning. Text is shown only when passwordVisible is true
        // and the field is non-empty, so a visible flag with an empty field still masks.
        etPass.transformationMethod = if (this.passwordVisible) {
            if (etPass.text.toString().isNotEmpty()) {
                HideReturnsTransformationMethod.getInstance()
            } else PasswordTransformationMethod.getInstance()
        } else PasswordTransformationMethod.getInstance()
    }

    override fun onPause() {
        super.onPause()
        MobileCore.lifecyclePause()
    }

    override fun onDestroy() {
        this.loginViewModel.uniqueIdLoginEvent.removeObservers(this)
        this.loginViewModel.uniqueIdLoginErrorEvent.removeObservers(this)
        this.loginViewModel.generalErrorEvent.removeObservers(this)
        this.loginViewModel.userInfoEvent.removeObservers(this)
        this.loginViewModel.userInfoErrorEvent.removeObservers(this)
        this.loginViewModel.userInfoRequestErrorEvent.removeObservers(this)
        this.loginViewModel.userCredentialsEvent.removeObservers(this)
        this.loginViewModel.userInfoCacheEvent.removeObservers(this)
        // Drops the credentials, tokens and saved user held in fields when the fragment is
        // destroyed.
        this.clearSessionFields()
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        this.callback = null
    }

    /**
     * Several prompt callbacks, including this one, only write a debug log and leave the screen
     * unchanged.
     */
    override fun onReset() {
        Log.d("", "sdkversion no soportada")
    }

    override fun onInvalidBiometric() {
        Log.d("", "BiometricAuthentication no válida")
    }

    override fun onWrongAuthentication() {
        Log.d("", "autenticación errónea")
    }

    override fun onBiometricNotSupported() {
        Log.d("", "BiometricAuthentication no soportada")
    }

    override fun onCancelled() {
        Log.d("", "BiometricAuthentication sin permisos")
    }

    override fun onError(errorCode: Int, errString: CharSequence?) {
        // The error is tracked under the TOUCHID label with the numeric code as text. The toast
        // falls back to "error" when the prompt gives no message.
        AdobeLoginTracker.instance.trackLoginError(
            this.context,
            resources.getString(R.string.TOUCHID),
            errorCode.toString()
        )
        this.context?.let { Toast.makeText(it, errString ?: "error", Toast.LENGTH_LONG).show() }
    }

    override fun onHelp(helpCode: Int, helpString: CharSequence) {
        // Hint text from the prompt is shown as a long toast, with nothing else changed.
        this.context?.let { Toast.makeText(it, helpString, Toast.LENGTH_LONG).show() }
    }

    override fun onFailed() {
        Log.d("", "autenticación fallida")
    }

    /**
     * The logged and fingerprint flags are set before the stored credentials are requested; they
     * come back through userCredentialsEvent, which performs the actual login.
     */
    override fun onSucceeded() {
        // Without an activity, neither the flags nor the credential request happen, so the login
        // does not continue.
        activity?.let { act ->
            val preferences = AppPreferences(act)
            preferences.logged = true
            preferences.loggedWithFingerprint = true
            this.loginViewModel.getCurrentCredentialsIfExist()
        }
    }

    /**
     * Builds "REGISTER_LOGIN_ONE REGISTER_LOGIN_TWO" and styles the second part. For example, with
     * the strings "A" and "B" the text is "A B" and both spans cover index 2 to 3. If the bold
     * font cannot be loaded, the text is set without spans.
     */
    private fun updateRegisterText() {
        val typeface: Typeface? = context?.let { ResourcesCompat.getFont(it, R.font.univers_ltstd_bold) }
        val boldText = resources.getString(R.string.REGISTER_LOGIN_TWO)
        val completeText = resources.getString(R.string.REGISTER_LOGIN_ONE) + " " + boldText
        val wordtoSpan = SpannableString(completeText)
        typeface?.let {
            wordtoSpan.setSpan(
                ECTypefaceSpan("", it),
                completeText.indexOf(boldText),
                (completeText.indexOf(boldText) + boldText.length),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The bold part is also enlarged to 1.05 times the size, over the same range as the
            // typeface span.
            wordtoSpan.setSpan(
                RelativeSizeSpan(1.05F),
                completeText.indexOf(boldText),
                (completeText.indexOf(boldText) + boldText.length),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tvRegister.setText(wordtoSpan, TextView.BufferType.SPANNABLE)
    }

    private fun setupClickListeners() {

        // Starts a user-and-password login. The answer arrives at uniqueIdLoginEvent,
        // uniqueIdLoginErrorEvent or generalErrorEvent.
        btLogin?.setOnClickListener {
            DialogState.showLoading(this.context)
            // The login observer keeps old values when a response field is null, so clearing them
            // stops tokens of an earlier attempt from mixing into this one.
            this.accessToken = null
            this.refreshToken = null
            this.sessionId = null
            this.loginViewModel.login(
                etUser.text.toString(),
                etPass.text.toString()
            )
            val traceHelper = TraceHelper()
            this.context?.let { ctx ->
                this.loginTrace = traceHelper.startLoginAuthTrace(ctx)
            }
            // Hides any earlier invalid-credentials message while the new request runs.
            tvInvalidPass.visibility = View.INVISIBLE
        }

        tvRegister.setOnClickListener(this.createRegisterClickListener())
        tvChangeUser.setOnClickListener(this.createChangeUserListener())
        ivPass.setOnClickListener(this.createPasswordToggleListener())
        rlFingerprintButton.setOnClickListener(this.createTouchIdClickListener())
        // Each watcher re-evaluates the login button, and the password watcher also updates the
        // eye icon.
        etPass.addTextChangedListener(this.createPasswordWatcher())
        etPass.disablePaste()
        etUser.addTextChangedListener(this.createUserWatcher())
        etUser.disablePaste()
        tvForgotUser?.setOnClickListener {
            this.openUserRecovery()
        }

        tvForgotPassword?.setOnClickListener {
            this.openPasswordRecovery()
        }

        // The provider and its tracking name are set before the request, because
        // socialLoginInitEvent reads them when the URL arrives.
        ivFacebook.setOnClickListener {
            this.context?.let { ctx ->
                DialogState.showLoading(ctx)
                this.socialNetwork = SocialLoginActivity.SocialLoginProvider.FACEBOOK
                this.socialLoginName = "facebook"
                this.loginViewModel.loginWithSocialNetwork(this.socialNetwork)
            }
        }
        ivGoogle.setOnClickListener {
            this.context?.let { ctx ->
                DialogState.showLoading(ctx)
                this.socialNetwork = SocialLoginActivity.SocialLoginProvider.GOOGLE
                this.socialLoginName = "google"
                this.loginViewModel.loginWithSocialNetwork(this.socialNetwork)
            }
        }
    }

    /**
     * Registration is left entirely to the navigator.
     */
    private fun createRegisterClickListener(): View.OnClickListener = View.OnClickListener {
        this.callback?.goToRegister()
    }

    /**
     * Builds the biometric prompt with this fragment as its callback. Success continues in
     * onSucceeded, and the other outcomes go to the callbacks above.
     */
    private fun createTouchIdClickListener(): View.OnClickListener {
        return View.OnClickListener {
            AdobeLoginTracker.instance.trackTouchIdScreens(this.context)
            this.context?.let { ctx ->
                val promptBuilder = FingerprintPrompt.BiometricPromptBuilder(ctx)
                promptBuilder.setTitle(resources.getString(R.string.LOGIN_WITH_TOUCHID))
                promptBuilder.setDescription(resources.getString(R.string.TOUCH_ACCESS_DESCRIPTION))
                promptBuilder.setLegend(resources.getString(R.string.TOUCH_ACCESS_LEGEND))
                promptBuilder.setNegativeButtonText(resources.getString(R.string.CANCEL))
                promptBuilder.build().authenticate(this@LoginFragment)
            }
        }
    }

    /**
     * Swaps masking, icon and spacing together. A masked field uses 0.2 letter spacing and ic_eye,
     * and shown text uses 0 spacing and ic_eye_hide.
     */
    private fun createPasswordToggleListener(): View.OnClickListener {
        return View.OnClickListener {
            if (this.passwordVisible) {
                etPass.transformationMethod = PasswordTransformationMethod.getInstance()
                ivPass.setImageDrawable(context?.let { ctx ->
                    ContextCompat.getDrawable(
                        ctx,
                        R.drawable.ic_eye
                    )
                })
                this.passwordVisible = false
                etPass.letterSpacing = .2f
            } else {
                ivPass.setImageDrawable(context?.let { ctx ->
                    ContextCompat.getDrawable(
                        ctx,
                        R.drawable.ic_eye_hide
                    )
                })
                etPass.transformationMethod = HideReturnsTransformationMethod.getInstance()
                this.passwordVisible = true
                etPass.letterSpacing = 0F
            }
            // Moves the cursor back to the end after the transformation change re-renders the
            // text.
            etPass.setSelection(etPass.text.length)
        }
    }

    private fun createPasswordWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                updatePasswordIcon()
                updateLoginButtonState()
            }
        }
    }

    /**
     * An empty field hides the eye icon and uses 0 spacing. Otherwise the icon shows, and the
     * spacing is 0.2 while masked or 0 when shown.
     */
    fun updatePasswordIcon() {
        if (etPass.text.isEmpty()) {
            etPass.letterSpacing = 0F
            ivPass.visibility = View.INVISIBLE
        } else {
            ivPass.visibility = View.VISIBLE
            if (this.passwordVisible) etPass.letterSpacing = 0F else etPass.letterSpacing = .2f
        }
    }

    private fun createUserWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) = updateLoginButtonState()
        }
    }

    /**
     * The button is enabled only when both fields hold text. For example, user "ana" with an empty
     * password leaves it disabled.
     */
    fun updateLoginButtonState() {
        btLogin.isEnabled = !(etPass.text.length == 0 || etUser.text.length == 0)
    }

    /**
     * Clearing both flags makes updateSavedUserView hide the fingerprint button from now on, and
     * the call with no argument returns the screen to plain user entry before the stored
     * credentials and user info are removed.
     */
    private fun createChangeUserListener(): View.OnClickListener = View.OnClickListener {
        // Without an activity the preference flags stay as they are, but the steps below still
        // run.
        activity?.let { act ->
            val preferences = AppPreferences(act)
            preferences.loggedWithFingerprint = false
            preferences.logged = false
        }
        // Marks the user as logged out for MarketingCloudManager with the string "False".
        MarketingCloudManager.instance.setLoggedIn("False")
        this.updateSavedUserView()
        this.loginViewModel.removeUserInfo()
        this.loginViewModel.removeUserCredentials()
    }

    /**
     * These helpers only forward to the navigator and do nothing when no navigator is attached.
     */
    private fun openCourtesyArea() {
        this.callback?.goToCourtesyArea()
    }

    private fun openDataRecovery() {
        this.callback?.goToDataRecovery()
    }

    private fun openUserRecovery() {
        this.callback?.goToUserRecovery()
    }

    private fun openPasswordRecovery() {
        this.callback?.goToPasswordRecovery()
    }

    /**
     * Shows a login-problems dialog with one chat button. A tap shows loading and starts a chat
     * with LOGIN as origin through the application-wide chat model.
     */
    fun showChatAgentError(context: Context, activity: FragmentActivity) {
        val chatButtons: ArrayList<DialogButton> = ArrayList()
        val chatText = context.resources.getString(R.string.LOGIN_ERROR_CHAT_AGENT)
        val chatClickListener = View.OnClickListener {
            DialogState.showLoading(context)
            val sharedChatViewModel = (activity.application as ECApplication).chatOnlineViewModel
            // An existing shared chat model is reused, so only one chat session is kept for the
            // whole application.
            if (sharedChatViewModel != null) {
                sharedChatViewModel.requestChatWithScope(activity, context, ChatLauncher.ChatOrigin.LOGIN)
            } else {
                // No chat session is shared yet: register this fragment's one in the application
                (activity.application as ECApplication).chatOnlineViewModel = this.chatOnlineViewModel
                this.chatOnlineViewModel.requestChatWithScope(activity, context, ChatLauncher.ChatOrigin.LOGIN)
            }
        }
        chatButtons.add(
            DialogButton(
                chatText,
                R.style.pinkButtonLoginText,
                R.drawable.white_button_background,
                chatClickListener
            )
        )
        DialogState.showDialog(
            context,
            context.resources.getString(R.string.LOGIN_ERROR_TITLE),
            context.resources.getString(R.string.LOGIN_PROBLEMS_DESCRIPTION),
            chatButtons
        )
    }

    /**
     * Registers the three observers that answer a user-and-password or credential-replay login.
     */
    private fun observeLoginResults() {
        // Handles a successful login response and picks one of three paths: merge or migration,
        // the courtesy area, or fetching the user info.
        this.loginViewModel.uniqueIdLoginEvent.observe(this@LoginFragment.viewLifecycleOwner) {
            if (it != null) {
                AdobeLoginTracker.instance.trackLoginSuccess(
                    this.context,
                    resources.getString(R.string.USER_PASS),
                    userId ?: ""
                )
                if (activity != null) {
                    this.context?.let { ctx ->

                        if (!etUser.text.isNullOrEmpty()) {
                            // A field is copied only when it holds text, so an alias or password
                            // set earlier, such as from stored credentials, survives an empty
                            // field.
                            this.alias = etUser.text.toString()
                        }

                        if (!etPass.text.isNullOrEmpty()) {
                            this.password = etPass.text.toString()
                        }

                        // Each value falls back to the one already held. For example, a response
                        // with a null refreshToken keeps the refreshToken from a migration result.
                        this.accessToken = it.accessToken ?: this.accessToken
                        this.refreshToken = it.refreshToken ?: this.refreshToken
                        this.userId = it.userId ?: this.userId
                        // A response value of "7200" gives 7200, while a null or non-numeric value
                        // keeps the current expiresIn.
                        this.expiresIn = it.expiresIn?.toIntOrNull() ?: this.expiresIn
                        this.sessionId = it.sessionId ?: this.sessionId

                        // A null merge counts as false. The merge screen gets the tokens, true as
                        // its flag, and the alias and password.
                        if (it.merge ?: false) {
                            DialogState.dismissCurrent()
                            this.callback?.goToMergeOrMigration(
                                this.accessToken,
                                this.sessionId,
                                this.refreshToken,
                                this.userId,
                                true,
                                this.expiresIn,
                                this.alias,
                                this.password
                            )
                        } else if (!this.accessToken.isNullOrEmpty() &&
                            !this.refreshToken.isNullOrEmpty() &&
                            this.userId.isNullOrEmpty()
                        ) {
                            // Reached when both tokens are non-empty but userId is null or empty.
                            // Such a user is sent to the courtesy area without fetching user info.
                            DialogState.dismissCurrent()
                            openCourtesyArea()
                        } else {
                            // Reached when a userId exists or either token is missing. The auth
                            // trace ends with OK, and the user-info request follows.
                            TraceHelper().stopTrace(
                                ctx, this.loginTrace,
                                TraceHelper().getTraceOkId()
                            )
                            MarketingCloudManager.instance.setLoggedIn("True")
                            val userInfoRequest = NEOLUserInfoRequest()
                            // The answer arrives at userInfoEvent, userInfoErrorEvent or
                            // userInfoRequestErrorEvent.
                            this.loginViewModel.getUserInfo(userInfoRequest)
                            this.accountTrace = TraceHelper().startLoginUserDataTrace(ctx)
                        }
                    }
                }
            }
        }

        // A non-empty exuid takes priority over any error code and opens the migration path. The
        // exuid goes first, the flag is false, and tokens and expiry are null.
        this.loginViewModel.uniqueIdLoginErrorEvent.observe(this@LoginFragment.viewLifecycleOwner) { errorResponse ->

            DialogState.dismissCurrent()
            errorResponse?.let {
                val exuid = it.exuid ?: ""
                if (exuid.length > 0) {

                    if (!etUser.text.isNullOrEmpty()) {
                        this.alias = etUser.text.toString()
                    }

                    if (!etPass.text.isNullOrEmpty()) {
                        this.password = etPass.text.toString()
                    }

                    this.callback?.goToMergeOrMigration(
                        exuid, null, null, null,
                        false, null,
                        this.alias,
                        this.password
                    )
                    return@observe
                }
                // An error without an errorCode only dismisses the loading dialog.
                val errorCode = it.errorCode ?: return@observe
                when (errorCode) {
                    "AUT-001" -> {
                        activity?.let { act ->
                            AnalyticsReporter().reportLoginUserPassError(act as MainActivity, it)
                            this.context?.let { ctx ->
                                TraceHelper().stopTrace(
                                    ctx, this.loginTrace,
                                    TraceHelper().getTraceKoId()
                                )
                            }
                        }

                        // The chat dialog wins over the other messages from the third attempt on,
                        // but only with connectivity. Otherwise a social error or the inline
                        // invalid-credentials text is shown.
                        this.loginAttempts++
                        if (this.loginAttempts >= 3 &&
                            ConnectivityCheck.isConnected()
                        ) {
                            this.context?.let { ctx ->
                                this.activity?.let { act ->
                                    this.showChatAgentError(ctx, act)
                                }
                            }
                        } else if (this.loginViewModel.socialLoginType != 0) {
                            this.context?.let { ctx ->
                                this.loginViewModel.showSocialLoginError(ctx, this.loginViewModel.socialLoginType)
                            }
                        } else {
                            tvInvalidPass.visibility = View.VISIBLE
                            tvInvalidPass.text = resources.getString(R.string.INVALID_CREDENTIALS)
                            AdobeLoginTracker.instance.trackLoginError(
                                this.context,
                                resources.getString(R.string.USER_PASS),
                                it.errorCode ?: ""
                            )
                        }
                    }
                    "AUT-002" -> {
                        // AUT-002 passes actionCode to onMailSent and resets the attempt count.
                        // Because actionCode starts as "", the call can carry an empty code.
                        AnalyticsReporter().reportLoginError(activity as MainActivity, it)
                        this.actionCode?.let { code ->
                            this.callback?.onMailSent(code)
                        }
                        this.loginAttempts = 0
                    }
                    "AUT-003" -> {
                        // AUT-003 opens reactivation for the alias typed in the user field.
                        AnalyticsReporter().reportLoginError(activity as MainActivity, it)
                        this.callback?.goToReactivate(etUser.text.toString())
                        this.loginAttempts = 0
                    }
                    "AUT-004" -> {
                        // AUT-004 reactivates with actionCode, and nothing is called when that
                        // code is null.
                        AnalyticsReporter().reportLoginError(activity as MainActivity, it)
                        this.actionCode?.let { code ->
                            this.callback?.goToReactivateWithToken(code)
                        }
                        this.loginAttempts = 0
                    }
                    else -> {
                        // Any other code is counted like AUT-001, but the last fallback is the
                        // generic error dialog instead of the inline text.
                        activity?.let { act ->
                            AnalyticsReporter().reportLoginError(act as MainActivity, it)
                            this.context?.let { ctx ->
                                TraceHelper().stopTrace(
                                    ctx, this.loginTrace,
                                    TraceHelper().getTraceKoId()
                                )
                            }
                        }
                        // This adds to the same counter as AUT-001, so mixed failures count
                        // together toward the chat dialog.
                        this.loginAttempts += 1
                        if (this.loginAttempts >= 3 &&
                            ConnectivityCheck.isConnected()
                        ) {
                            this.context?.let { ctx ->
                                this.activity?.let { act ->
                                    this.showChatAgentError(ctx, act)
                                }
                            }
                        } else if (this.loginViewModel.socialLoginType != 0) {
                            this.context?.let { ctx ->
                                this.loginViewModel.showSocialLoginError(ctx, this.loginViewModel.socialLoginType)
                            }
                        } else {
                            this.context?.let { ctx ->
                                this.loginViewModel.showGenericError(ctx)
                            }
                        }
                    }
                }
            }
        }

        // Handles errors that carry no login answer. Only a "TIMEOUT" code is reported to
        // AnalyticsReporter, using texts from string resources instead of the server ones. Every
        // non-null error stops the auth trace with KO, is tracked, and counts as an attempt.
        this.loginViewModel.generalErrorEvent.observe(this@LoginFragment.viewLifecycleOwner) {
            DialogState.dismissCurrent()
            if (it != null) {
                this.activity?.let { act ->
                    if (!it.errorCode.isNullOrEmpty() && it.errorCode == "TIMEOUT") {
                        this.context?.let { ctx ->
                            val timeoutError = NEOLBaseResponse(
                                ctx.getString(R.string.TIMEOUT_ERROR_ERRORCODE),
                                ctx.getString(R.string.TIMEOUT_ERROR_DESCRIPTION)
                            )
                            AnalyticsReporter().reportLoginError(act as MainActivity, timeoutError)
                        }
                    }
                    this.context?.let { ctx ->
                        TraceHelper().stopTrace(
                            ctx,
                            this.loginTrace,
                            TraceHelper().getTraceKoId()
                        )
                    }
                }
                AdobeLoginTracker.instance.trackLoginError(
                    this.context,
                    resources.getString(R.string.USER_PASS),
                    it.errorCode ?: ""
                )
                this.loginAttempts += 1
                // Unlike the error-code handler, there is no social-error branch here. Below three
                // attempts, or with no connection, the generic error is shown.
                if (this.loginAttempts >= 3 &&
                    ConnectivityCheck.isConnected()
                ) {
                    this.context?.let { ctx ->
                        this.activity?.let { act ->
                            this.showChatAgentError(ctx, act)
                        }
                    }
                } else {
                    this.context?.let { ctx -> this.loginViewModel.showGenericError(ctx) }
                }
            }
        }
    }

    /**
     * Registers the observers for the social login steps.
     */
    private fun observeSocialLoginResults() {
        // Dismisses loading and tracks the social login. The navigator then opens the returned URL
        // for the chosen provider, and its result comes back in onActivityResult.
        this.loginViewModel.socialLoginInitEvent.observe(this@LoginFragment.viewLifecycleOwner) {
            DialogState.dismissCurrent()
            AdobeLoginTracker.instance.trackLoginSuccess(
                this.context,
                this.socialLoginName,
                this.userId ?: ""
            )
            it?.url?.let { url ->
                this.callback?.loginWithSocial(url, this.socialNetwork)
            }
        }

        // Tracks the social error under the provider name and then shows the generic error.
        this.loginViewModel.socialLoginErrorEvent.observe(this@LoginFragment.viewLifecycleOwner) {
            DialogState.dismissCurrent()
            AdobeLoginTracker.instance.trackLoginError(
                this.context,
                this.socialLoginName,
                it.errorCode ?: ""
            )
            it?.let { _ ->
                this.context?.let { ctx ->
                    this.loginViewModel.showGenericError(ctx)
                }
            }
        }

        this.loginViewModel.socialLoginFailEvent.observe(this@LoginFragment.viewLifecycleOwner) {
            DialogState.dismissCurrent()
            it?.let { _ ->
                this.context?.let { ctx ->
                    this.loginViewModel.showGenericError(ctx)
                }
            }
        }

        // Unlink and social-token errors both show the social error dialog for the current
        // socialLoginType.
        this.loginViewModel.unlinkEvent.observe(this@LoginFragment.viewLifecycleOwner) {
            it?.let { _ ->
                this.context?.let { ctx ->
                    this.loginViewModel.showSocialLoginError(
                        ctx,
                        this.loginViewModel.socialLoginType
                    )
                }
            }
        }

        this.loginViewModel.socialTokenErrorEvent.observe(this@LoginFragment.viewLifecycleOwner) {
            it?.let { _ ->
                this.context?.let { ctx ->
                    this.loginViewModel.showSocialLoginError(
                        ctx,
                        this.loginViewModel.socialLoginType
                    )
                }
            }
        }
    }

    private fun observeActivationResults() {
        // Shows an activation dialog whose Accept button has an empty click action. Clearing
        // validationLink makes a later readActivityArguments take the saved-user branch.
        this.loginViewModel.tokenSuccessEvent.observe(this@LoginFragment.viewLifecycleOwner) {
            DialogState.dismissCurrent()
            val onConfirmButtonClickDialog: ArrayList<DialogButton> = ArrayList()
            onConfirmButtonClickDialog.add(
                DialogButton(
                    resources.getString(R.string.ACCEPT),
                    R.style.pinkButtonLoginText,
                    R.drawable.white_button_background,
                    View.OnClickListener { }
                )
            )
            DialogState.showDialog(
                this.context,
                resources.getString(R.string.USER_ACTIVATE_TITLE),
                resources.getString(R.string.USER_ACTIVATE_DESCRIPTION),
                onConfirmButtonClickDialog
            )
            (this.activity as MainActivity).validationLink = ""
        }

        // The four activation failures all dismiss loading and are tracked as activation errors.
        // Token and reset errors show the activation error, and connection and bad-request errors
        // show the generic error.
        this.loginViewModel.tokenErrorEvent.observe(this@LoginFragment.viewLifecycleOwner) {
            DialogState.dismissCurrent()
            AdobeLoginTracker.instance.trackActivateUserError(this.context)
            this.context?.let { ctx ->
                this.loginViewModel.showUserActivateError(ctx)
            }
        }

        this.loginViewModel.resetPasswordErrorEvent.observe(this@LoginFragment.viewLifecycleOwner) {
            DialogState.dismissCurrent()
            AdobeLoginTracker.instance.trackActivateUserError(this.context)
            this.context?.let { ctx ->
                this.loginViewModel.showUserActivateError(ctx)
            }
        }

        this.loginViewModel.connectionErrorEvent.observe(this@LoginFragment.viewLifecycleOwner) {
            DialogState.dismissCurrent()
            AdobeLoginTracker.instance.trackActivateUserError(this.context)
            this.context?.let { ctx ->
                this.loginViewModel.showGenericError(ctx)
            }
        }

        this.loginViewModel.tokenBadRequestEvent.observe(this@LoginFragment.viewLifecycleOwner) {
            DialogState.dismissCurrent()
            AdobeLoginTracker.instance.trackActivateUserError(this.context)
            this.context?.let { ctx ->
                this.loginViewModel.showGenericError(ctx)
            }
        }
    }

    private fun observeChangePasswordResults() {
        // A null response or null token shows the generic error. In both outcomes the link is
        // cleared so it is not processed again.
        this.loginViewModel.validateChangePassEvent.observe(this@LoginFragment.viewLifecycleOwner) {
            DialogState.dismissCurrent()
            if (it == null || it.token == null) {
                this.context?.let { ctx ->
                    this.loginViewModel.showGenericError(ctx)
                }
            }
            (this.activity as MainActivity).validationLink = ""
        }

        // Tracked as an activation error, with the process-error dialog shown.
        this.loginViewModel.changePassErrorEvent.observe(this@LoginFragment.viewLifecycleOwner) {
            DialogState.dismissCurrent()
            AdobeLoginTracker.instance.trackActivateUserError(this.context)
            this.context?.let { ctx ->
                this.loginViewModel.showProcessError(ctx)
            }
        }
    }

    private fun observeTouchIdLogin() {
        // Receives the credentials requested in onSucceeded and replays them through the normal
        // login, whose answer reaches uniqueIdLoginEvent.
        this.loginViewModel.userCredentialsEvent.observe(this@LoginFragment.viewLifecycleOwner) { credentials ->
            var dismissedDialog = false
            credentials?.let {
                this.context?.let { ctx ->
                    dismissedDialog = true
                    DialogState.showLoading(ctx)
                    AdobeLoginTracker.instance.trackLoginSuccess(
                        this.context,
                        resources.getString(R.string.TOUCHID),
                        userId ?: ""
                    )
                    // Stored here so the login observer can save them again and pass them to merge
                    // or migration.
                    this.alias = it.alias
                    this.password = it.password
                    this.loginViewModel.login(this.alias, this.password)
                    val traceHelper = TraceHelper()
                    this.context?.let { traceContext ->
                        this.loginTrace = traceHelper.startLoginAuthTrace(traceContext)
                    }
                    tvInvalidPass.visibility = View.INVISIBLE
                }
            }
            // Without stored credentials the saved user is forgotten
            if (!dismissedDialog) {
                etUser.text.clear()
                this.updateSavedUserView()
                this.loginViewModel.removeUserInfo()
            }
        }
    }

    private fun observeUserInfoResults() {
        // Any emission ends the user-data trace with OK, whatever the payload.
        this.loginViewModel.loadingEvent.observe(this@LoginFragment.viewLifecycleOwner) {
            this.context?.let { ctx ->
                TraceHelper().stopTrace(ctx, this.accountTrace, TraceHelper().getTraceOkId())
            }
        }

        // Finishes a login. The user info is stored through ConnectivityCheck, and only a user
        // with houses gets credentials, session, expiry and last-login time saved before going
        // home. A user without houses gets the generic error and stays on this screen.
        this.loginViewModel.userInfoEvent.observe(this@LoginFragment.viewLifecycleOwner) {
            DialogState.dismissCurrent()
            it?.let { userInfoResponse ->
                ConnectivityCheck.saveUserInfo(userInfoResponse)
                this.userInfo = userInfoResponse
                this.userInfo?.let { userInfo ->
                    if (this.loginViewModel.hasHouses(userInfo)) {
                        this.loginViewModel.saveUserCredentials(this.alias, this.password)
                        // Built from this fragment's fields, so the saved session holds the tokens
                        // from the login response or from the migration result.
                        val uniqueIdLoginResponse = NEOLUniqueIdLoginResponse(
                            this.userId,
                            this.accessToken,
                            this.refreshToken,
                            null, null, false, null,
                            this.sessionId
                        )
                        this.loginViewModel.saveUniqueIdUserSession(uniqueIdLoginResponse)
                        activity?.let { act ->
                            AppPreferences(act).expirationTime = this.expiresIn.toLong()
                            AppPreferences(act).lastLogin = Calendar.getInstance().timeInMillis
                        }
                        AnalyticsReporter().reportLoginOk(activity as MainActivity)
                        this.callback?.goToHome()
                    } else {
                        AdobeLoginTracker.instance.trackUserInfoError(this.context)
                        this.context?.let { ctx ->
                            this.loginViewModel.showGenericError(ctx)
                        }
                    }
                }
            }
        }

        // A user-info error is reported, ends the user-data trace with KO, is tracked, and shows
        // the generic error.
        this.loginViewModel.userInfoErrorEvent.observe(this@LoginFragment.viewLifecycleOwner) { errorResponse ->
            DialogState.dismissCurrent()
            errorResponse?.let { neolBaseResponse ->
                AnalyticsReporter().reportLoginError(activity as MainActivity, neolBaseResponse)
                this.context?.let { ctx ->
                    TraceHelper().stopTrace(
                        ctx, this.accountTrace,
                        TraceHelper().getTraceKoId()
                    )
                }

                AdobeLoginTracker.instance.trackUserInfoError(this.context)
                this.context?.let { ctx ->
                    this.loginViewModel.showGenericError(ctx)
                }
            }
        }

        // As with general login errors, only a "TIMEOUT" code is reported to AnalyticsReporter,
        // with texts from resources. Every error ends the user-data trace with KO and shows the
        // generic error.
        this.loginViewModel.userInfoRequestErrorEvent.observe(this@LoginFragment.viewLifecycleOwner) {
            DialogState.dismissCurrent()
            it?.let { neolBaseResponse ->
                if (!neolBaseResponse.errorCode.isNullOrEmpty() && neolBaseResponse.errorCode == "TIMEOUT") {
                    this.context?.let { ctx ->
                        val timeoutError = NEOLBaseResponse(
                            ctx.getString(R.string.TIMEOUT_ERROR_ERRORCODE),
                            ctx.getString(R.string.TIMEOUT_ERROR_DESCRIPTION)
                        )
                        AnalyticsReporter().reportLoginError(activity as MainActivity, timeoutError)
                    }
                }
                this.context?.let { ctx ->
                    TraceHelper().stopTrace(
                        ctx, this.accountTrace,
                        TraceHelper().getTraceKoId()
                    )
                }
                AdobeLoginTracker.instance.trackUserInfoError(this.context)
                this.context?.let { ctx ->
                    this.loginViewModel.showGenericError(ctx)
                }
            }
        }
    }

    private fun observeSavedUser() {
        // A null stored user info resets the view to plain user entry.
        this.loginViewModel.userInfoCacheEvent.observe(this@LoginFragment.viewLifecycleOwner) { storedUserInfo ->
            this.savedUser = storedUserInfo
            // A present user fills the saved-user view, and null calls the no-argument form.
            this.savedUser?.let { updateSavedUserView(it) } ?: updateSavedUserView()
        }
    }

    /**
     * Shows either the returning-user layout or plain entry, and does nothing without an activity.
     * A non-blank alias hides the user field, fills it, and shows the welcome row. The fingerprint
     * button appears only when the last login used a fingerprint. A blank alias or null user
     * clears the field and shows it again.
     */
    private fun updateSavedUserView(savedUser: UserInfoEntity? = null) {
        activity?.let {
            val appPr = AppPreferences(it)

            savedUser?.let { savedUserData ->
                if (!savedUserData.alias.isBlank()) {
                    // INVISIBLE keeps the field's space, and its hidden text is still what the
                    // login button sends.
                    etUser.visibility = View.INVISIBLE
                    rlLoggedUser.visibility = View.VISIBLE
                    etUser.setText(savedUserData.alias)
                    tvUserLogged.text = resources.getString(R.string.WELCOME_TITLE) + " " + savedUserData.name

                    val params: LinearLayout.LayoutParams
                    if (appPr.isLoggedWithFingerprint) {
                        rlFingerprintButton.visibility = View.VISIBLE
                        // With the fingerprint button shown, width 0 and weight 1 let the login
                        // button share the row. Otherwise the button takes the full width.
                        params = LinearLayout.LayoutParams(
                            0,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            1f
                        )
                        btLogin.layoutParams = params
                    } else {
                        rlFingerprintButton.visibility = View.GONE
                        params = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        btLogin.layoutParams = params
                    }
                } else {
                    // A blank alias is treated like having no saved user.
                    etUser.text.clear()
                    etUser.visibility = View.VISIBLE
                    rlLoggedUser.visibility = View.INVISIBLE
                    rlFingerprintButton.visibility = View.GONE
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    btLogin.layoutParams = params
                }
            } ?: run {
                etUser.text.clear()
                etUser.visibility = View.VISIBLE
                rlLoggedUser.visibility = View.INVISIBLE
                rlFingerprintButton.visibility = View.GONE
                btLogin.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    /**
     * Resets every credential and token field, except expiresIn and the trace references.
     */
    private fun clearSessionFields() {
        this.alias = ""
        this.password = ""
        this.accessToken = null
        this.refreshToken = null
        this.userId = null
        this.sessionId = null
        this.savedUser = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The social screen returns its token in "SocialLogin:Token". RESULT_OK with a
            // non-empty token logs in with it, an empty token shows the social error, and
            // RESULT_OK with no token extra does nothing.
            MainActivity.Facebook_Login_Code, MainActivity.Google_Login_Code ->
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.hasExtra("SocialLogin:Token")) {
                        val oauthToken = data.getStringExtra("SocialLogin:Token")
                        if (!oauthToken.isNullOrEmpty()) {
                            this.context?.let { ctx ->
                                DialogState.showLoading(ctx)
                                // The outer branch admits only these two codes, so the "" fallback
                                // is never chosen.
                                val socialLoginType = when (requestCode) {
                                    MainActivity.Facebook_Login_Code -> "facebook"
                                    MainActivity.Google_Login_Code -> "google"
                                    else -> ""
                                }
                                this.loginViewModel.loginWithSocialToken(socialLoginType, oauthToken)
                            }
                        } else {
                            this.context?.let { ctx ->
                                this.loginViewModel.showSocialLoginError(
                                    ctx,
                                    this.loginViewModel.socialLoginType
                                )
                            }
                        }
                    }
                } else if (resultCode == 2 && (requestCode == MainActivity.Facebook_Login_Code || requestCode == MainActivity.Google_Login_Code)) {
                    // Result code 2 from either social screen shows the social error dialog.
                    this.context?.let { ctx ->
                        this.loginViewModel.showSocialLoginError(
                            ctx,
                            this.loginViewModel.socialLoginType
                        )
                    }
                }
            // Merge or migration flow
            MainActivity.Migration_Merge_Request_Code -> {
                // Only RESULT_OK with data is handled. With "MigrationMerge:RequiresLogin" set to
                // true, the login finishes here. Each extra is read only when present, so an
                // absent one keeps the value already held.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (data.hasExtra("MigrationMerge:RequiresLogin")) {
                        val requiresLogin =
                            data.getBooleanExtra("MigrationMerge:RequiresLogin", false)
                        if (requiresLogin) {

                            if (data.hasExtra("MigrationMerge:AccessToken")) {
                                this.accessToken = data.getStringExtra("MigrationMerge:AccessToken")
                            }
                            if (data.hasExtra("MigrationMerge:RefreshToken")) {
                                this.refreshToken =
                                    data.getStringExtra("MigrationMerge:RefreshToken")
                            }
                            if (data.hasExtra("MigrationMerge:ExpiresIn")) {
                                // Falls back to 3,600,000 only if the extra is present but not
                                // readable as an int.
                                this.expiresIn =
                                    data.getIntExtra("MigrationMerge:ExpiresIn", 60 * 60 * 1000)
                            }
                            if (data.hasExtra("MigrationMerge:UserId")) {
                                this.userId = data.getStringExtra("MigrationMerge:UserId")
                            }
                            if (data.hasExtra("MigrationMerge:Alias")) {
                                this.alias = data.getStringExtra("MigrationMerge:Alias")
                            }
                            if (data.hasExtra("MigrationMerge:Password")) {
                                this.password = data.getStringExtra("MigrationMerge:Password")
                            }
                            if (data.hasExtra("MigrationMerge:SessionId")) {
                                this.sessionId = data.getStringExtra("MigrationMerge:SessionId")
                            }

                            // Null values become "". The credentials are saved only when both
                            // tokens are non-empty.
                            val id: String = userId ?: ""
                            val token: String = accessToken ?: ""
                            val refresh: String = refreshToken ?: ""
                            val session: String = sessionId ?: ""

                            if (token.isNotEmpty() && refresh.isNotEmpty()) {
                                ConnectivityCheck.saveCredentials(id, token, refresh, session)
                            }

                            // The auth trace is started and at once stopped with the OK id.
                            activity?.let { act ->
                                val traceHelper = TraceHelper()
                                this.context?.let { ctx ->
                                    this.loginTrace = traceHelper.startLoginAuthTrace(ctx)
                                }
                                TraceHelper().stopTrace(
                                    act,
                                    this.loginTrace,
                                    TraceHelper().getTraceOkId()
                                )
                            }
                            // Follows the same steps as a normal successful login, so
                            // userInfoEvent completes this path as well.
                            MarketingCloudManager.instance.setLoggedIn("True")
                            val userInfoRequest = NEOLUserInfoRequest()
                            this.loginViewModel.getUserInfo(userInfoRequest)
                            activity?.let { act ->
                                this.accountTrace = TraceHelper().startLoginUserDataTrace(act)
                            }
                        } else {
                            // A migration that needs no login clears both fields, and it opens the
                            // courtesy area only when that extra is true.
                            etUser?.setText("")
                            etPass?.setText("")
                            if (data.hasExtra("MigrationMerge:ToCourtesyArea")) {
                                val toCourtesyArea =
                                    data.getBooleanExtra("MigrationMerge:ToCourtesyArea", false)
                                if (toCourtesyArea) {
                                    openCourtesyArea()
                                }
                            }
                        }
                    } else {
                        // A result without the RequiresLogin extra only clears both fields.
                        etUser?.setText("")
                        etPass?.setText("")
                    }
                }
            }
        }
    }
}
