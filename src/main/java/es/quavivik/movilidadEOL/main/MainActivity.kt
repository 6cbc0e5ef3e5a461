/*
 * Hosts the login flow: a navigation graph in R.id.container shows the login, fingerprint, mail
 * validation, reactivation and data recovery screens, and this activity carries out their
 * navigation requests through the listener interfaces it implements. On creation it reads the
 * launch intent to set up a scheme link or an initial screen. Flows that run in other activities,
 * such as social login and migration or merge, are started for a result. Those results are passed
 * back to the LoginFragment inside the navigation host. A successful login ends either on the
 * fingerprint screen or in HomeActivity, after a user transaction is recorded through
 * LoginViewModel.
 */
package es.quavivik.movilidadEOL.main

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.analytics.FirebaseAnalytics
import es.quavivik.movilidadEOL.ECApplication
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.base.BaseActivity
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.home.HomeActivity
import es.quavivik.movilidadEOL.preferences.AppPreferences
import es.quavivik.movilidadEOL.main.ui.courtesyarea.CourtesyAreaActivity
import es.quavivik.movilidadEOL.main.ui.datarecovering.RecuperateDateFragment
import es.quavivik.movilidadEOL.main.ui.datarecovering.passwdrecovering.PasswordRecoveryMarker
import es.quavivik.movilidadEOL.main.ui.datarecovering.passwdrecovering.RecoverPasswordActivity
import es.quavivik.movilidadEOL.main.ui.datarecovering.userrecovering.RecoverUserActivity
import es.quavivik.movilidadEOL.main.ui.login.ActionReactiveDateDirections
import es.quavivik.movilidadEOL.main.ui.login.ActionValidateMailDirections
import es.quavivik.movilidadEOL.main.ui.login.FingerprintFragment
import es.quavivik.movilidadEOL.main.ui.login.LoginFragment
import es.quavivik.movilidadEOL.main.ui.login.LoginNavigator
import es.quavivik.movilidadEOL.main.ui.login.LoginViewModel
import es.quavivik.movilidadEOL.main.ui.migrationandmerge.MigrationAndMergeActivity
import es.quavivik.movilidadEOL.main.ui.onboarding.OnboardingActivity
import es.quavivik.movilidadEOL.main.ui.reactive.ReactivateListener
import es.quavivik.movilidadEOL.main.ui.social.SocialLoginActivity
import es.quavivik.movilidadEOL.main.ui.social.SocialLoginActivity.SocialLoginProvider
import es.quavivik.movilidadEOL.main.ui.validate.ValidateMailListener
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.SchemeLinkValidation
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.chat.ChatViewModel
import es.quavivik.movilidadEOL.utils.fingerprint.FingerprintHelper

class MainActivity : BaseActivity(), LoginNavigator, ValidateMailListener, RecuperateDateFragment.RecuperateDateListener, ReactivateListener, PasswordRecoveryMarker {

    var firebaseAnalytics: FirebaseAnalytics? = null
        private set
    /**
     * Holds the launch extra "id". A value of 1 sends the navigation to the login screen when no
     * scheme link was given.
     */
    private var intentId=0
    /**
     * Set from the scheme link's own link value in applySchemeLink, only when that link also
     * carries a code.
     */
    var validationLink = ""
    var validationCode: String = ""
        private set

    private var schemeLinkValidation: SchemeLinkValidation? = null
    /**
     * -1 means the activity was not opened from a scheme link. handleIntentExtras and
     * goToDataRecovery both reset it to -1.
     */
    private var scheme = 0
    private lateinit var loginViewModel : LoginViewModel

    /**
     * These request codes tell apart, in onActivityResult, which started activity is returning a
     * result.
     */
    companion object {
        const val Migration_Merge_Request_Code = 99
        const val Facebook_Login_Code = 97
        const val Google_Login_Code = 98
    }

    // -------------------------------------------------------------------------------------------------------------- //
    // ------------------------------------------- ACTIVITY LIFECYCLE --------------------------------------------- //
    // -------------------------------------------------------------------------------------------------------------- //
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before handleIntentExtras runs, because that method may call
        // findNavController(R.id.container), which needs the view to exist.
        setContentView(R.layout.activity_main)
        // Assigned before anything else can call goToHome, since sendUserTransaction reads this
        // lateinit field.
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        handleIntentExtras()

        // The chat view model is stored only once per application; later instances of this
        // activity keep the first one.
        if ((application as ECApplication).chatViewModel == null) {
            (application as ECApplication).chatViewModel = ViewModelProviders.of(this).get(ChatViewModel::class.java)
        }
    }

    /**
     * Results are not handled here. They are passed on to every LoginFragment found among the
     * child fragments of any NavHostFragment, so the login screen can finish the social or
     * migration flow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            Facebook_Login_Code, Google_Login_Code -> {
                for (fragment in supportFragmentManager.fragments) {
                    if (fragment is NavHostFragment) {
                        val childFragmentManager = fragment.childFragmentManager
                        if (childFragmentManager.fragments.size > 0) {
                            for (fragmentChild in childFragmentManager.fragments) {
                                if (fragmentChild is LoginFragment) {
                                    fragmentChild.onActivityResult(requestCode, resultCode, data)
                                }
                            }
                        }
                    }
                }
            }

            // A migration or merge result is passed on only when it is RESULT_OK, its data is not
            // null and "MigrationMerge:RequiresLogin" is true. Any other result is dropped.
            Migration_Merge_Request_Code -> {
                data?.apply {
                    if (resultCode == RESULT_OK && this.hasExtra("MigrationMerge:RequiresLogin") && getBooleanExtra("MigrationMerge:RequiresLogin", false)) {
                        for (fragment in supportFragmentManager.fragments) {
                            if (fragment is NavHostFragment) {
                                val childFragmentManager = fragment.childFragmentManager
                                if (childFragmentManager.fragments.size > 0) {
                                    for (fragmentChild in childFragmentManager.fragments) {
                                        if (fragmentChild is LoginFragment) {
                                            fragmentChild.onActivityResult(requestCode, resultCode, data)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // -------------------------------------------------------------------------------------------------------------- //
    // ----------------------------------------------- LISTENERS -------------------------------------------------- //
    // -------------------------------------------------------------------------------------------------------------- //
    override fun onFingerprintCancelled() {
        // Clearing the task and then finishing means the back button cannot return to the login
        // screens from onboarding.
        val intent = Intent(this, OnboardingActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    override fun close() {
        findNavController(R.id.container).navigate(R.id.login_fragment)
    }

    override fun goToRegister() {
        findNavController(R.id.container).navigate(R.id.register_activity)
    }

    override fun goToUserRecovery() {
        startActivity(Intent(this, RecoverUserActivity::class.java))
    }

    override fun onCloseClicked() {
        // Pops only the top destination of the navigation stack, unlike close, reset and onCancel,
        // which all navigate to login_fragment.
        findNavController(R.id.container).popBackStack()
    }

    override fun goToPasswordRecovery() {
        startActivity(Intent(this, RecoverPasswordActivity::class.java))
    }

    /**
     * goToCourtesyArea
     */
    override fun goToCourtesyArea() {
        startActivity(Intent(this, CourtesyAreaActivity::class.java))
    }

    override fun onMailSent(token: String) {
        val actionValidateMail = ActionValidateMailDirections(token)
        // Navigates only if the current destination declares action_validate_mail. Otherwise the
        // call does nothing and does not throw from navigate.
        findNavController(R.id.container).currentDestination?.let {
            if (it.getAction(R.id.action_validate_mail) != null) {
                findNavController(R.id.container).navigate(actionValidateMail)
            }
        }
    }

    /**
     * goToReactivate
     */
    override fun goToReactivate(mail: String) {
        // The arguments are mail first and token second. This variant passes the mail and leaves
        // the token empty, while goToReactivateWithToken does the reverse.
        val actionReactiveDate = ActionReactiveDateDirections(mail,"")
        findNavController(R.id.container).currentDestination?.let {
            if (it.getAction(R.id.action_reactive_date) != null) {
                findNavController(R.id.container).navigate(actionReactiveDate)
            }
        }
    }

    /**
     * goToReactivateWithToken
     */
    override fun goToReactivateWithToken(token: String) {
        val actionReactiveDate = ActionReactiveDateDirections("",token)
        findNavController(R.id.container).currentDestination?.let {
            if (it.getAction(R.id.action_reactive_date) != null) {
                findNavController(R.id.container).navigate(actionReactiveDate)
            }
        }
    }

    /**
     * Three outcomes. If the user is not logged in and fingerprint hardware is found, the
     * fingerprint screen opens. If the user is not logged in and no hardware is found, the user
     * goes to onboarding. If the user is logged in, a transaction is sent and HomeActivity
     * replaces the whole task.
     */
    override fun goToHome() {
        var shouldShowFingerprint: Boolean
        val prefs = AppPreferences(this)
        shouldShowFingerprint = !prefs.isLogged()
        shouldShowFingerprint = shouldShowFingerprint && FingerprintHelper.isHardwareDetected(this)

        if (shouldShowFingerprint) {
            findNavController(R.id.container).navigate(R.id.fingerprint_fragment)
        } else if (!prefs.isLogged()) {
            onFingerprintCancelled()
        } else {
            // Runs before HomeActivity starts, while this activity and its LoginViewModel still
            // exist.
            sendUserTransaction()

            val intent = Intent(this@MainActivity, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }
    }

    /**
     * loginWithSocial
     */
    override fun loginWithSocial(url: String?, socialNetWork: SocialLoginActivity.SocialLoginProvider) {
        val intent = Intent(this, SocialLoginActivity::class.java)
        if (url != null) {
            intent.putExtra("SocialLogin:Url", url)
        }

        var requestCode = 0
        // A provider other than FACEBOOK or GOOGLE returns early, so SocialLoginActivity is not
        // started and no result ever comes back.
        when (socialNetWork) {
            SocialLoginProvider.FACEBOOK -> requestCode = Facebook_Login_Code
            SocialLoginProvider.GOOGLE -> requestCode = Google_Login_Code
            else -> return
        }
        startActivityForResult(intent, requestCode)
    }

    /**
     * goToMergeOrMigration
     */
    override fun goToMergeOrMigration(accessToken: String?, sessionId: String?, refreshToken: String?, userId: String?,
                                      shouldMerge: Boolean?, expiresIn: Int?, alias: String?, password: String?) {
        // Each argument becomes an extra only when it is not null. The receiving activity
        // therefore sees a missing key, not a null value.
        val intent = Intent(this@MainActivity, MigrationAndMergeActivity::class.java)

        accessToken?.apply { intent.putExtra("MigrationMerge:AccessToken", this) }
        refreshToken?.apply { intent.putExtra("MigrationMerge:RefreshToken", this) }
        sessionId?.apply { intent.putExtra("MigrationMerge:SessionId", this) }
        userId?.apply { intent.putExtra("MigrationMerge:UserId", this) }
        shouldMerge?.apply { intent.putExtra("MigrationMerge:ShouldMerge", this) }
        expiresIn?.apply { intent.putExtra("MigrationMerge:ExpiresIn", this) }
        alias?.apply { intent.putExtra("MigrationMerge:Alias", this) }
        password?.apply { intent.putExtra("MigrationMerge:Password", this) }
        startActivityForResult(intent, Migration_Merge_Request_Code)
    }

    /**
     * goToDataRecovery
     */
    override fun goToDataRecovery() {
        // Resets the scheme state to the same defaults handleIntentExtras sets, so a link from the
        // launch intent is not used again by the recovery screen.
        scheme = -1
        schemeLinkValidation = SchemeLinkValidation()
        schemeLinkValidation?.apply { link = "none" }
        findNavController(R.id.container).navigate(R.id.recuperate_date)
    }

    /**
     * reset
     */
    override fun reset() {
        findNavController(R.id.container).navigate(R.id.login_fragment);
    }

    /**
     * onCancel
     */
    override fun onCancel() {
        findNavController(R.id.container).navigate(R.id.login_fragment);
    }

    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.container).navigateUp()
    }

    override fun onBackPressed() {
        // Reads the first fragment of the first fragment's child manager, which is taken to be the
        // navigation host's current screen. Back is ignored while that screen is
        // FingerprintFragment.
        val childManager = (supportFragmentManager.fragments[0] as Fragment).childFragmentManager
        val lastFragment = childManager.fragments[0] as Fragment
        when (lastFragment.javaClass.canonicalName) {
            FingerprintFragment::class.java.name -> { return }
            else -> { super.onBackPressed() }
        }
    }

    // -------------------------------------------------------------------------------------------------------------- //
    // ---------------------------------------------------- PRIVATE ----------------------------------------------- //
    // -------------------------------------------------------------------------------------------------------------- //
    /**
     * handleIntentExtras
     */
    private fun handleIntentExtras() {
        val intent = intent
        val extras = intent.extras

        // Defaults used when the intent has no scheme extras: no scheme, and a validation object
        // whose link is "none".
        scheme = -1
        schemeLinkValidation = SchemeLinkValidation()
        schemeLinkValidation?.apply { link = "none" }

        if (extras != null) {
            if (extras.containsKey("key_scheme")) {
                scheme = extras.getInt("key_scheme")
            }

            if (extras.containsKey("key_validation_link")) {
                // Replaces the default object. If the parcelable read returns null, the later
                // apply is skipped and no link values are stored.
                schemeLinkValidation = extras.getParcelable("key_validation_link")
            }
        }

        // Example: with key_scheme=1 the link is applied and "id" is ignored. With no key_scheme
        // and id=1 the login screen is opened. Bundle.getInt gives 0 when "id" is missing, so
        // nothing is navigated.
        if (scheme != -1) {
            schemeLinkValidation?.apply { applySchemeLink(this) }
        } else if (getIntent()?.extras != null) {
            intentId = getIntent().extras!!.getInt("id")
            if (intentId==1){
                findNavController(R.id.container).navigate(R.id.login_fragment)
            }
        }
    }

    /**
     * applySchemeLink: stores the link values when the activity was opened from a scheme link
     */
    private fun applySchemeLink(validation: SchemeLinkValidation) {
        validation.apply {
            val intentConst = intent
            if (intentConst?.extras != null) {
                // Reads key_scheme again from the intent, not the scheme field. Only the values 0,
                // 1 and 2 let the link values be copied.
                val scheme = intent.extras!!.getInt("key_scheme")
                if (scheme == 1 || scheme == 0 || scheme == 2) {
                    // The link's kind and code are stored only when a code is present. Without
                    // one, neither value changes and both keep their defaults.
                    validation.scheme?.apply {
                        validationCode = this
                        link?.apply { validationLink = this }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when AppSession.userInfo is null. Each optional user field is copied into the
     * request only when it is present, and the user id is converted to a Long.
     */
    private fun sendUserTransaction() {
        val myUser = AppSession.userInfo
        myUser?.run {
            val data = NEOLTransactionRequest()
            id?.run { data.userId = toLong() }
            contactPerson?.documentType?.run { data.documentType = this }
            contactPerson?.documentNumber?.run { data.document = this }
            email?.run { data.email = this }

            // Set on every call, even when the helper returns null, unlike the fields above that
            // are left unset when missing.
            data.customerId = NeolHouseUtils.getHolderClientIdOrNull(this)

            // managementType and transaction are fixed values sent with every request built here.
            data.managementType = 2
            data.transaction = 120

            loginViewModel.saveTransaction(data)
        }
    }
}
