/*
 * Runs the access-data profile screen: email and phone rows, a fingerprint quick-login switch, two
 * social-network link switches, a close button and a logout button. User info comes from the
 * AppSession cache or, on a cache miss or after a phone change, from
 * DataAccessViewModel.updateUserInfo. Server results come back through LiveData observers that
 * refill the email, phoneNumber and userInfo fields and the switches. Switch touches start connect
 * or disconnect requests or navigation through the host's DataAccessNavigator, and most failure
 * results show the standard error dialog. onViewCreated needs the view model from onCreateView and
 * the inflated view, because every helper looks views up with requireView.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.dataaccess

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.binding.DataAccessScreenBinding
import es.quavivik.movilidadEOL.components.SelectionComponent
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUniqueIdLinkSocialNetworkResponse
import es.quavivik.movilidadEOL.database.entity.UserInfoEntity
import es.quavivik.movilidadEOL.analytics.AdobeLoginTracker
import es.quavivik.movilidadEOL.analytics.ProfileAnalytics
import es.quavivik.movilidadEOL.preferences.AppPreferences
import es.quavivik.movilidadEOL.main.MainActivity
import es.quavivik.movilidadEOL.main.ui.social.SocialLoginActivity
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.SystemUtils
import es.quavivik.movilidadEOL.utils.fingerprint.FingerprintHelper
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.text.setStatusBarColor
import es.quavivik.movilidadEOL.utils.text.showStandardErrorDialog

class DataAccessFragment : Fragment() {
    /**
     * Assigned in onCreateView, so every observe and remove helper below may only run after that
     * point.
     */
    private lateinit var dataAccessViewModel: DataAccessViewModel
    /**
     * Set in onAttach only when the host implements DataAccessNavigator; while it is null, every
     * navigation handler does nothing.
     */
    private var listener: DataAccessNavigator? = null
    private lateinit var binding: DataAccessScreenBinding
    /**
     * Last known user info, from the session cache or a server response; the localUserInfo
     * observer saves it when nothing is stored locally.
     */
    private var userInfo: NEOLUserInfoResponse? = null
    /**
     * Shown as the email row subtitle and handed to the change-user screen; it stays empty until
     * info with a non-null email arrives, and the same holds for phoneNumber.
     */
    private var email: String = ""
    private var phoneNumber: String = ""
    /**
     * Provider passed to openSocialLogin when the link URL arrives; each social switch touch
     * overwrites it, so it always names the switch touched last.
     */
    private var socialNetwork = SocialLoginActivity.SocialLoginProvider.FACEBOOK
    private var pendingViewId = 0

    /**
     * Writes the fingerprint-login flag to AppPreferences when a context exists, then sets the
     * switch to match.
     */
    private fun setFingerprintEnabled(enabled: Boolean) {
        val context: Context? = context
        var appPreferences: AppPreferences? = null
        if (context != null) {
            appPreferences = AppPreferences(context)
        }
        if (appPreferences != null) {
            appPreferences.setLoggedWithFingerprint(enabled)
        }
        val switchFinder =
            this@DataAccessFragment.requireView().findViewById<View>(R.id.switchFingerprint) as SwitchCompat
        switchFinder.isChecked = enabled
    }

    /**
     * Copies the current email and phoneNumber fields into the two selection rows, so call it
     * after those fields change.
     */
    private fun refreshSubtitles() {
        val emailFinder =
            this@DataAccessFragment.requireView().findViewById<View>(R.id.selectionEmail) as SelectionComponent
        emailFinder.setTextSubtitle(email)
        val phoneFinder =
            this@DataAccessFragment.requireView().findViewById<View>(R.id.selectionPhone) as SelectionComponent
        phoneFinder.setTextSubtitle(phoneNumber)
    }

    /**
     * Loads the saved fingerprint flag into the switch only when fingerprint hardware is detected;
     * because onResume calls it too, the switch shows the new state after the user returns from
     * fingerprint setup.
     */
    private fun refreshFingerprintSwitch() {
        val context: Context? = context
        if (context != null) {
            if (FingerprintHelper.isHardwareDetected(context)) {
                val appPreferences = AppPreferences(context)
                val switchFinder =
                    this@DataAccessFragment.requireView().findViewById<View>(R.id.switchFingerprint) as SwitchCompat
                switchFinder.isChecked = appPreferences.isLoggedWithFingerprint()
                return
            }
        }
        // Without a context or fingerprint hardware the switch is hidden
        val switchFinder =
            this@DataAccessFragment.requireView().findViewById<View>(R.id.switchFingerprint) as SwitchCompat
        switchFinder.visibility = View.GONE
    }

    /**
     * Handles the social-link flow: the unique-id result carries the login URL, which opens with
     * the provider chosen by the last switch touch, and the four social-link failure results only
     * show the error dialog.
     */
    private fun observeSocialResults() {
        dataAccessViewModel.uniqueIdLinkResult.observe(
            viewLifecycleOwner,
            { response: NEOLUniqueIdLinkSocialNetworkResponse? ->
                if (response == null || response.url == null || this.listener == null) {
                    val context: Context? = context
                    if (context != null) {
                        showStandardErrorDialog(context)
                        return@observe
                    }
                    return@observe
                }
                val dataAccessNavigator: DataAccessNavigator = this.listener!!
                val str: String = response.url!!
                dataAccessNavigator.openSocialLogin(str, socialNetwork)
            })
        dataAccessViewModel.socialLinkConnectionResult.observe(
            viewLifecycleOwner,
            {
                val context: Context? = context
                if (context == null) {
                    return@observe
                }
                showStandardErrorDialog(context)
            })
        dataAccessViewModel.socialLinkAuthResult.observe(
            viewLifecycleOwner,
            {
                val context: Context? = context
                if (context == null) {
                    return@observe
                }
                showStandardErrorDialog(context)
            })
        dataAccessViewModel.socialLinkBadRequestResult.observe(
            viewLifecycleOwner,
            {
                val context: Context? = context
                if (context == null) {
                    return@observe
                }
                showStandardErrorDialog(context)
            })
        dataAccessViewModel.socialLinkErrorResult.observe(
            viewLifecycleOwner,
            {
                val context: Context? = context
                if (context == null) {
                    return@observe
                }
                showStandardErrorDialog(context)
            })
    }

    /**
     * Handles logout results; removeSessionErrorResult is the one this screen treats as a
     * completed logout, and the other four are the failure paths.
     */
    private fun observeUnlinkResults() {
        // Closes the progress dialog opened by the logout confirmation, tracks logout success and
        // asks the host to show the main screen.
        dataAccessViewModel.removeSessionErrorResult.observe(
            viewLifecycleOwner,
            {
                DialogState.dismiss()
                AdobeLoginTracker.INSTANCE.trackLogoutSuccess(this.context)
                if (this.listener != null) {
                    val dataAccessNavigator: DataAccessNavigator = this.listener!!
                    dataAccessNavigator.openMainScreen()
                }
            })
        // Each session failure records a logout error before the context check, so tracking
        // happens even when no dialog can be shown.
        dataAccessViewModel.sessionAuthResult.observe(
            viewLifecycleOwner,
            {
                AdobeLoginTracker.INSTANCE.trackLogoutError(this.context)
                val context: Context? = context
                if (context == null) {
                    return@observe
                }
                showStandardErrorDialog(context)
            })
        dataAccessViewModel.sessionBadRequestResult.observe(
            viewLifecycleOwner,
            {
                AdobeLoginTracker.INSTANCE.trackLogoutError(this.context)
                val context: Context? = context
                if (context == null) {
                    return@observe
                }
                showStandardErrorDialog(context)
            })
        dataAccessViewModel.sessionConnectionResult.observe(
            viewLifecycleOwner,
            {
                AdobeLoginTracker.INSTANCE.trackLogoutError(this.context)
                val context: Context? = context
                if (context == null) {
                    return@observe
                }
                showStandardErrorDialog(context)
            })
        dataAccessViewModel.sessionErrorResult.observe(
            viewLifecycleOwner,
            {
                AdobeLoginTracker.INSTANCE.trackLogoutError(this.context)
                val context: Context? = context
                if (context == null) {
                    return@observe
                }
                showStandardErrorDialog(context)
            })
    }

    /**
     * Handles the reload and unlink errors: a non-null userInfoErrorResult triggers a new
     * updateUserInfo with an empty request, and only a null value shows the error dialog.
     */
    private fun observeUpdateResults() {
        dataAccessViewModel.userInfoErrorResult.observe(
            viewLifecycleOwner,
            {
                if (it != null) {
                    dataAccessViewModel.updateUserInfo(NEOLUserInfoRequest())
                    return@observe
                }
                val context: Context? = context
                if (context == null) {
                    return@observe
                }
                showStandardErrorDialog(context)
            })
        // Both unlink failures close the progress dialog that the social switch touch opened, then
        // show the error.
        dataAccessViewModel.socialUnlinkErrorResult.observe(
            viewLifecycleOwner,
            {
                DialogState.dismiss()
                val context: Context? = context
                if (context == null) {
                    return@observe
                }
                showStandardErrorDialog(context)
            })
        dataAccessViewModel.socialUnlinkAuthResult.observe(
            viewLifecycleOwner,
            {
                DialogState.dismiss()
                val context: Context? = context
                if (context == null) {
                    return@observe
                }
                showStandardErrorDialog(context)
            })
    }

    /**
     * Handles the link results: after a non-null link error or a successful social link, user info
     * is reloaded, so the switches are redrawn from the server's facebookAccess and googleAccess
     * values through UserInfoObserver.
     */
    private fun observeAccessFlags() {
        // Only a non-null value triggers the reload, and a null value is ignored without showing
        // any dialog.
        dataAccessViewModel.linkErrorResult.observe(
            viewLifecycleOwner,
            {
                if (it != null) {
                    dataAccessViewModel.updateUserInfo(NEOLUserInfoRequest())
                }
            })
        dataAccessViewModel.linkBadRequestResult.observe(
            viewLifecycleOwner,
            {
                val context: Context? = context
                if (context == null) {
                    return@observe
                }
                showStandardErrorDialog(context)
            })
        dataAccessViewModel.linkAuthResult.observe(
            viewLifecycleOwner,
            {
                val context: Context? = context
                if (context == null) {
                    return@observe
                }
                showStandardErrorDialog(context)
            })
        dataAccessViewModel.unlinkConnectionResult.observe(
            viewLifecycleOwner,
            {
                val context: Context? = context
                if (context == null) {
                    return@observe
                }
                showStandardErrorDialog(context)
            })
        dataAccessViewModel.socialLinkSuccessResult.observe(
            viewLifecycleOwner,
            {
                if (it != null) {
                    dataAccessViewModel.updateUserInfo(NEOLUserInfoRequest())
                }
            })
    }

    /**
     * Handles the user-info results: success goes to UserInfoObserver, and the auth, bad-request
     * and connection failures close the progress dialog before showing the error.
     */
    private fun observeUserInfoResults() {
        dataAccessViewModel.userInfoSuccessResult.observe(viewLifecycleOwner, UserInfoObserver())
        dataAccessViewModel.userInfoAuthResult.observe(
            viewLifecycleOwner,
            {
                DialogState.dismiss()
                val context: Context? = context
                if (context == null) {
                    return@observe
                }
                showStandardErrorDialog(context)
            })
        dataAccessViewModel.userInfoBadRequestResult.observe(
            viewLifecycleOwner,
            {
                DialogState.dismiss()
                val context: Context? = context
                if (context == null) {
                    return@observe
                }
                showStandardErrorDialog(context)
            })
        dataAccessViewModel.userInfoConnectionResult.observe(
            viewLifecycleOwner,
            {
                DialogState.dismiss()
                val context: Context? = context
                if (context == null) {
                    return@observe
                }
                showStandardErrorDialog(context)
            })
        dataAccessViewModel.localUserInfo.observe(
            viewLifecycleOwner,
            { entity: UserInfoEntity? ->
                // Stores the loaded user info when nothing is saved locally yet
                if (entity == null) {
                    // userInfo is still null when neither loadUserInfo nor UserInfoObserver has
                    // filled it, and then nothing is saved.
                    val response: NEOLUserInfoResponse? = userInfo
                    if (response != null) {
                        dataAccessViewModel.saveUserInfo(response)
                    }
                }
            })
    }

    /**
     * Registers every result observer against viewLifecycleOwner, so each newly created view gets
     * a fresh set that ends with that view.
     */
    private fun observeViewModel() {
        observeSocialResults()
        observeUpdateResults()
        observeAccessFlags()
        observeUserInfoResults()
        observeUnlinkResults()
    }

    /**
     * Attaches the handlers for every row, switch and button; it uses requireView, so it must run
     * after onCreateView has returned the view.
     */
    private fun setupClickListeners() {
        val finderLogout =
            this@DataAccessFragment.requireView().findViewById<View>(R.id.buttonLogout) as Button
        finderLogout.setOnClickListener {
            val context: Context? = context
            if (context == null) {
                return@setOnClickListener
            }

            // Logout needs confirmation: only the YES button shows progress and calls logout, and
            // the outcome arrives through observeUnlinkResults.
            val builder = AlertDialog.Builder(context)
            builder.setTitle(context.resources.getString(R.string.LOGOUT))
            builder.setMessage(context.resources.getString(R.string.LOGGING_OUT_MESSAGE))
            // Dismissing the confirmation before DialogState.show keeps it from staying up behind
            // the progress dialog.
            builder.setPositiveButton(
                context.resources.getString(R.string.YES)
            ) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
                DialogState.show(this@DataAccessFragment.context)
                dataAccessViewModel.logout()
            }
            builder.setNegativeButton(
                context.resources.getString(R.string.NO),
                DismissClickListener()
            )
            builder.show()
        }
        val finderEmail =
            this@DataAccessFragment.requireView().findViewById<View>(R.id.selectionEmail) as SelectionComponent
        // Opens the change-user screen with the key "USER_NICKNAME" and the current email; the
        // password row uses "USER_PASSWORD" with an empty value.
        finderEmail.setOnClickListener {
            if (this@DataAccessFragment.listener != null) {
                val dataAccessNavigator: DataAccessNavigator = this.listener!!
                dataAccessNavigator.navigateToChangeUser("USER_NICKNAME", this.email)
            }
        }
        val finderPassword =
            this@DataAccessFragment.requireView().findViewById<View>(R.id.selectionPassword) as SelectionComponent
        finderPassword.setOnClickListener {
            if (this@DataAccessFragment.listener != null) {
                val dataAccessNavigator: DataAccessNavigator = this.listener!!
                dataAccessNavigator.navigateToChangeUser("USER_PASSWORD", "")
            }
        }
        val finderPhone =
            this@DataAccessFragment.requireView().findViewById<View>(R.id.selectionPhone) as SelectionComponent
        // Opens the phone editor with the key "phoneNumber"; loadUserInfo refetches on a later
        // view creation when the host's changingPhone flag is set.
        finderPhone.setOnClickListener {
            dataAccessViewModel.userInfoSuccessResult.removeObservers(this)
            if (this@DataAccessFragment.listener != null) {
                val dataAccessNavigator: DataAccessNavigator = this.listener!!
                dataAccessNavigator.navigateToEditPhone("phoneNumber")
            }
        }
        val finderFinger =
            this@DataAccessFragment.requireView().findViewById<View>(R.id.switchFingerprint) as SwitchCompat
        // Acts only on action 0 (MotionEvent.ACTION_DOWN) and consumes that event, while every
        // other action returns false; a checked switch turns fingerprint login off at once, and an
        // unchecked one navigates to fingerprint setup, which decides whether it becomes enabled.
        finderFinger.setOnTouchListener { _, motionEvent ->
            if (motionEvent != null && motionEvent.action == 0) {
                val finderCheck =
                    this@DataAccessFragment.requireView().findViewById<View>(R.id.switchFingerprint) as SwitchCompat
                if (finderCheck.isChecked) {
                    val context: Context? = context
                    val tag: String? = resources.getString(R.string.TOUCHID)
                    ProfileAnalytics.INSTANCE.trackQuickLoginDeactivation(context, tag)
                    setFingerprintEnabled(false)
                } else {
                    val context: Context? = context
                    val tag: String? = resources.getString(R.string.TOUCHID)
                    ProfileAnalytics.INSTANCE.trackQuickLoginActivation(context, tag)
                    if (this@DataAccessFragment.listener != null) {
                        val dataAccessNavigator: DataAccessNavigator = listener!!
                        dataAccessNavigator.navigateToFingerprint()
                    }
                }
                return@setOnTouchListener true
            }
            false
        }
        val finderFacebook =
            this@DataAccessFragment.requireView().findViewById<View>(R.id.switchFacebook) as SwitchCompat
        // Social switches record the pressed view id and the provider, then read the current
        // state: checked means disconnect and unchecked means connect, with a progress dialog in
        // both cases and analytics tagged with the lowercased provider string resource.
        finderFacebook.setOnTouchListener { view, motionEvent ->
            if (motionEvent != null && motionEvent.action == 0) {
                if (view != null) {
                    pendingViewId = view.id
                }
                socialNetwork = SocialLoginActivity.SocialLoginProvider.FACEBOOK
                val finder =
                    this@DataAccessFragment.requireView().findViewById<View>(R.id.switchFacebook) as SwitchCompat
                // Disconnect calls the view model even without a context, and its failures come
                // back through observeUpdateResults.
                if (finder.isChecked) {
                    val tag: String? = resources.getString(R.string.FACEBOOK)
                    val aLowerCaseTag = tag?.lowercase()
                    val context: Context? = context
                    ProfileAnalytics.INSTANCE.trackQuickLoginDeactivation(context, aLowerCaseTag)
                    DialogState.show(context)
                    dataAccessViewModel.disconnectFirstSocialNetwork()
                } else {
                    // The connect request, and the progress dialog with it, is only sent when a
                    // context exists, while the analytics call below runs either way.
                    if (context != null) {
                        DialogState.show(context)
                        dataAccessViewModel.connectFirstSocialNetwork()
                    }
                    val tag: String? = resources.getString(R.string.FACEBOOK)
                    val aLowerCaseTag = tag?.lowercase()
                    val context: Context? = context
                    ProfileAnalytics.INSTANCE.trackQuickLoginActivation(context, aLowerCaseTag)
                }
                return@setOnTouchListener true
            }
            false
        }
        val finderGoogle =
            this@DataAccessFragment.requireView().findViewById<View>(R.id.switchGoogle) as SwitchCompat
        // Mirrors the first social switch but uses the second-network view model calls and the
        // GOOGLE provider and resource.
        finderGoogle.setOnTouchListener { view, motionEvent ->
            if (motionEvent != null && motionEvent.action == 0) {
                if (view != null) {
                    pendingViewId = view.id
                }
                socialNetwork = SocialLoginActivity.SocialLoginProvider.GOOGLE
                val finder =
                    this@DataAccessFragment.requireView().findViewById<View>(R.id.switchGoogle) as SwitchCompat
                if (finder.isChecked) {
                    val tag: String? = resources.getString(R.string.GOOGLE)
                    val aLowerCaseTag = tag?.lowercase()
                    val context: Context? = context
                    ProfileAnalytics.INSTANCE.trackQuickLoginDeactivation(context, aLowerCaseTag)
                    DialogState.show(context)
                    dataAccessViewModel.disconnectSecondSocialNetwork()
                } else {
                    val tag: String? = resources.getString(R.string.GOOGLE)
                    val aLowerCaseTag = tag?.lowercase()
                    val context: Context? = context
                    ProfileAnalytics.INSTANCE.trackQuickLoginActivation(context, aLowerCaseTag)
                    if (context != null) {
                        DialogState.show(context)
                        dataAccessViewModel.connectSecondSocialNetwork()
                    }
                }
                return@setOnTouchListener true
            }
            false
        }
        val finderClose =
            this@DataAccessFragment.requireView().findViewById<View>(R.id.buttonClose) as AppCompatImageView
        finderClose.setOnClickListener {
            if (this@DataAccessFragment.listener != null) {
                val dataAccessNavigator: DataAccessNavigator = this.listener!!
                dataAccessNavigator.closeScreen()
            }
        }
    }

    /**
     * Sets each social switch from the response's access flag; a null flag leaves that switch
     * unchanged.
     */
    private fun updateAccessSwitches(
        response: NEOLUserInfoResponse
    ) {
        // Reused for both switches, because each lookup happens only when its flag is present.
        var switchFinder: SwitchCompat
        val facebookAccess: Boolean? = response.facebookAccess
        if (facebookAccess != null) {
            switchFinder =
                this@DataAccessFragment.requireView().findViewById<View>(R.id.switchFacebook) as SwitchCompat
            switchFinder.isChecked = facebookAccess
        }
        val googleAccess: Boolean? = response.googleAccess
        if (googleAccess != null) {
            switchFinder =
                this@DataAccessFragment.requireView().findViewById<View>(R.id.switchGoogle) as SwitchCompat
            switchFinder.isChecked = googleAccess
        }
    }

    /**
     * Picks where user info comes from; it casts the host to DataAccessActivity, so any other host
     * activity makes the cast throw.
     */
    private fun loadUserInfo() {
        val activity: FragmentActivity? = activity
        if (activity != null) {
            val dataAccessActivity = activity as DataAccessActivity
            // Normal path: cached session info fills the fields and subtitles without a request,
            // and a cache miss asks the server instead.
            if (!dataAccessActivity.changingPhone) {
                val cachedInfoResponse: NEOLUserInfoResponse? = AppSession.getUserInfo()
                if (cachedInfoResponse != null) {
                    this.userInfo = cachedInfoResponse
                    val str = cachedInfoResponse.email
                    if (str != null) {
                        this.email = str
                    }
                    val str2 = cachedInfoResponse.phoneNumber
                    if (str2 != null) {
                        this.phoneNumber = str2
                    }
                    refreshSubtitles()
                } else {
                    dataAccessViewModel.updateUserInfo(NEOLUserInfoRequest())
                }
            } else {
                // Clears the flag first so the next view creation uses the cache again, then shows
                // progress and always refetches so the edited phone number appears.
                dataAccessActivity.changingPhone = false
                DialogState.show(activity)
                dataAccessViewModel.updateUserInfo(NEOLUserInfoRequest())
            }
        }
    }

    /**
     * Runs once the view exists: it hides the keyboard, refreshes the fingerprint switch, sets the
     * row visibility and seeds the social switches.
     */
    private fun setupFingerprintVisibility() {
        val activity: FragmentActivity? = activity
        if (activity != null) {
            SystemUtils.hideKeyboard(activity)
            refreshFingerprintSwitch()
            val relativeFingerprint =
                this@DataAccessFragment.requireView().findViewById<View>(R.id.rlFingerprint) as RelativeLayout
            // The fingerprint row is shown only while isOnline reports a connection at view
            // creation; later connection changes do not update it.
            relativeFingerprint.visibility =
                if (dataAccessViewModel.isOnline(activity)) View.VISIBLE
                else View.GONE

            // Cached info sets the social switches right away, and a server reload overwrites them
            // later through UserInfoObserver.
            val response: NEOLUserInfoResponse? = AppSession.getUserInfo()
            if (response != null) {
                updateAccessSwitches(response)
            }
        }
    }

    /**
     * Request codes 97 and 98 belong to the Facebook and Google logins; the delayed link call
     * below maps them to "facebook" and "google".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only the two social-login request codes are handled, and any other code stops after the
        // super call.
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == MainActivity.Facebook_Login_Code || requestCode == MainActivity.Google_Login_Code) {
            if (resultCode == Activity.RESULT_OK) {
                // A result without the token extra ends quietly, while an empty token string shows
                // the error dialog.
                if (intent == null || !intent.hasExtra("SocialLogin:Token")) {
                    return
                }
                val string = intent.getStringExtra("SocialLogin:Token")
                if (string == null || string.length == 0) {
                    val context: Context? = context
                    if (context == null) {
                        return
                    }
                    showStandardErrorDialog(context)
                } else if (this.context != null) {
                    DialogState.show(this.context)
                    // Shows progress and links the token after 5000 ms through a Handler on the
                    // current thread's looper. The network name follows the request code, for
                    // example the Facebook code gives "facebook"; the empty-string branch is never
                    // reached, because the outer check admits only these two codes. Progress stays
                    // up until a later result observer dismisses it, such as UserInfoObserver
                    // after a successful link triggers a reload.
                    Handler().postDelayed(
                        DelayedSocialLogin(
                            if (requestCode == MainActivity.Facebook_Login_Code) "facebook" else if (requestCode == MainActivity.Google_Login_Code) "google" else "",
                            string
                        ),
                        5000
                    )
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Within this block the request-code test is always true, so only the context
                // check decides whether the progress dialog is dismissed on cancel.
                if (!((requestCode == MainActivity.Facebook_Login_Code || requestCode == MainActivity.Google_Login_Code) && this.context != null)) {
                    return
                }
                DialogState.dismiss()
            } else if (resultCode == 2 && ((requestCode == MainActivity.Facebook_Login_Code || requestCode == MainActivity.Google_Login_Code) && this.context != null)) {
                DialogState.dismiss()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps the host as navigator only when it implements DataAccessNavigator; otherwise
        // listener stays null.
        if (context is DataAccessNavigator) {
            this.listener = context
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Gets the view model scoped to this fragment through ViewModelProviders, so the same
        // instance is returned while the fragment lives.
        dataAccessViewModel = ViewModelProviders.of(this).get(DataAccessViewModel::class.java).apply { context }
        // Inflates without attaching to the container, because the fragment manager adds the
        // returned root itself.
        binding = DataAccessScreenBinding.inflate(layoutInflater, viewGroup, false)
        return binding.root
    }

    /**
     * Removes the logout and user-info observers, with the fragment itself as owner, before the
     * view is destroyed.
     */
    override fun onDestroyView() {
        removeSocialObservers()
        removeUserInfoObservers()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the fingerprint flag on every resume and records the screen view for analytics.
        refreshFingerprintSwitch()
        ProfileAnalytics.INSTANCE.trackAccessDataView(context)
    }

    /**
     * The order matters: loadUserInfo may start a request, setupFingerprintVisibility seeds the
     * switches, observeViewModel registers the result handlers and setupClickListeners enables
     * input last.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        val activity: FragmentActivity? = activity
        if (activity != null) {
            setStatusBarColor(activity, R.color.white, false)
        }
        loadUserInfo()
        setupFingerprintVisibility()
        observeViewModel()
        setupClickListeners()
        super.onViewCreated(view, bundle)
    }

    /**
     * Drops the four user-info observers; onDestroyView calls it along with removeSocialObservers.
     */
    private fun removeUserInfoObservers() {
        dataAccessViewModel.userInfoSuccessResult.removeObservers(this)
        dataAccessViewModel.userInfoBadRequestResult.removeObservers(this)
        dataAccessViewModel.userInfoConnectionResult.removeObservers(this)
        dataAccessViewModel.userInfoAuthResult.removeObservers(this)
    }

    /**
     * Drops the five logout-result observers registered in observeUnlinkResults.
     */
    private fun removeSocialObservers() {
        dataAccessViewModel.removeSessionErrorResult.removeObservers(this)
        dataAccessViewModel.sessionAuthResult.removeObservers(this)
        dataAccessViewModel.sessionBadRequestResult.removeObservers(this)
        dataAccessViewModel.sessionConnectionResult.removeObservers(this)
        dataAccessViewModel.sessionErrorResult.removeObservers(this)
    }

    /**
     * Deferred link step posted by onActivityResult; it carries the network name and token until
     * the delay ends.
     */
    private inner class DelayedSocialLogin(
        private val network: String, private val token: String
    ) :
        Runnable {
        /**
         * Runs on the Handler's thread after the delay and sends the link request, whose outcome
         * arrives through observeAccessFlags and observeSocialResults.
         */
        override fun run() {
            dataAccessViewModel.linkSocialNetworkWithToken(network, token)
        }
    }

    private inner class UserInfoObserver :
        Observer<NEOLUserInfoResponse?> {
        /**
         * Ignores null values; otherwise it closes progress, caches the response in AppSession so
         * later views load without a request, updates the fields and rows, refreshes the switches
         * and notifies the view model.
         */
        override fun onChanged(response: NEOLUserInfoResponse?) {
            if (response == null) return

            DialogState.dismiss()

            // Saving the response to the session is what lets loadUserInfo skip the network next
            // time unless a phone change forces a refetch.
            AppSession.saveUserInfo(response)
            userInfo = response
            var value: String? = response.email
            if (value != null) {
                email = value
                val finderEmail =
                    requireView().findViewById<View>(R.id.selectionEmail) as SelectionComponent
                // Posting defers the subtitle update to the row's next message-queue turn, and the
                // task looks the view up again at that moment.
                finderEmail.post(EmailSubtitleTask(value))
            }
            value = response.phoneNumber
            if (value != null) {
                phoneNumber = value
                val finderPhone =
                    requireView().findViewById<View>(R.id.selectionPhone) as SelectionComponent
                finderPhone.post(PhoneSubtitleTask(value))
            }
            updateAccessSwitches(response)
            dataAccessViewModel.onUserInfoLoaded()
        }

        /**
         * Sets the email row subtitle to the text captured when it was posted, not to the email
         * field's value at run time; PhoneSubtitleTask does the same for the phone row.
         */
        private inner class EmailSubtitleTask(private val text: String) : Runnable {
            override fun run() {
                val finderEmail =
                    requireView().findViewById<View>(R.id.selectionEmail) as SelectionComponent
                finderEmail.setTextSubtitle(text)
            }
        }

        private inner class PhoneSubtitleTask(private val text: String) : Runnable {
            override fun run() {
                val finderPhone =
                    requireView().findViewById<View>(R.id.selectionPhone) as SelectionComponent
                finderPhone.setTextSubtitle(text)
            }
        }
    }

    /**
     * Negative-button handler: it only closes the confirmation, so no logout request is sent.
     */
    private class DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.dismiss()
        }
    }
}
