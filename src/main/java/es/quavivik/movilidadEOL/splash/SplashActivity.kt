/*
 * Decides where the app goes at launch and prepares shared data on the way. onCreate registers
 * LiveData observers on SplashViewModel and then asks for a version check. A maintenance or
 * required-update answer leaves for those screens; otherwise the tariffs catalogue and chat
 * parameters are requested. Each emission of initialDataLiveData runs handleIntentLink, which
 * routes deep links to MainActivity or starts fingerprint or stored-session login. A restored
 * session leads to a user-info fetch, or a token refresh when near expiry: success opens
 * HomeActivity, and every failure goes through goToLogin, which clears the session.
 */
package es.quavivik.movilidadEOL.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.AdobeLoginTracker
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.NEOLEmptyRequest
import es.quavivik.movilidadEOL.data.models.contract.NEOLTariffsCatalogueResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoRequest
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.data.models.version.NEOLVersionControlResponse.UpdateState
import es.quavivik.movilidadEOL.startup.StartupConfigLoader
import es.quavivik.movilidadEOL.home.HomeActivity
import es.quavivik.movilidadEOL.preferences.AppPreferences
import es.quavivik.movilidadEOL.main.MainActivity
import es.quavivik.movilidadEOL.splash.version.maintenance.MaintenanceActivity
import es.quavivik.movilidadEOL.splash.version.update.UpdateActivity
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.AssetReader
import es.quavivik.movilidadEOL.utils.BusinessLineUtils
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.SchemeLinkValidation
import es.quavivik.movilidadEOL.utils.SystemUtils
import es.quavivik.movilidadEOL.utils.fingerprint.BiometricPrompt
import es.quavivik.movilidadEOL.utils.fingerprint.FingerprintCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import kotlin.coroutines.CoroutineContext

/**
 * The FingerprintCallback methods receive the biometric prompt result. Being a CoroutineScope lets
 * the observers call launch on the activity's own MainScope, which onDestroy cancels.
 */
class SplashActivity : AppCompatActivity(), FingerprintCallback, CoroutineScope {
    private val scope = MainScope()
    /**
     * Delegates to the private scope so every launch in this class shares one cancellable job.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext
    private lateinit var splashViewModel: SplashViewModel
    /**
     * Only assigned in onCreate; the safe call in logFirebaseLoginError skips logging while it is
     * still null.
     */
    var analytics: FirebaseAnalytics? = null
        private set

    private fun observeIntentHandled(){
        // Every emission re-runs the whole routing in handleIntentLink, not just the first one.
        splashViewModel.initialDataLiveData.observe(this){
            handleIntentLink()
        }
    }

    private fun initObservers() {

        initVersionObservers()
        initTariffsObservers()
        initUserInfoObservers()
        initUserObservers()
        observeIntentHandled()

    }

    private fun initUserObservers() {
        // A non-null unique id starts the user-info fetch; its outcome is handled by the observers
        // in initUserInfoObservers.
        splashViewModel.uniqueIdLiveData.observe(this) {it ->
            it?.let {
                splashViewModel.fetchUserInfo(NEOLUserInfoRequest())
            }
        }
        splashViewModel.uniqueIdErrorLiveData.observe(this) {it ->
            it?.let {
                DialogState.instance.dismissCurrent()
                goToLogin()
            }
        }

        // Generic view-model errors end the splash the same way as a missing unique id: close any
        // dialog, then go to login.
        splashViewModel.errorLiveData.observe(this) {it ->
            it?.let {
                DialogState.instance.dismissCurrent()
                goToLogin()
            }
        }

    }

    private fun initTariffsObservers() {
        splashViewModel.tariffsLiveData.observe(this) {
            it?.let {
                saveTariffs(it)
            }
        }
        // Any server failure for the catalogue falls back to the bundled asset, read on the main
        // dispatcher inside the activity scope.
        splashViewModel.tariffsErrorLiveData.observe(this) {
            launch {
                withContext(Dispatchers.Main) {
                    loadLocalCatalogue()
                }
            }
        }
    }

    private fun initUserInfoObservers() {
        // Success path: the user is saved before goToHome, because goToHome reads it back and
        // navigates only when that read returns a user.
        splashViewModel.userInfoLiveData.observe(this) {
            it?.let {
                AppSession.sessionManager.connectivityCheck.saveUser(it)
                DialogState.instance.dismissCurrent()
                // Each field is set only when the user data has it; absent values keep whatever
                // the request object defaults to.
                val transactionRequest = NEOLTransactionRequest().apply {
                    it.id?.let {
                        userId = it.toLong()
                    }

                    it.contactPerson?.documentType?.let {
                        documentType = it
                    }

                    it.contactPerson?.documentNumber?.let {
                        document = it
                    }

                    it.email?.let {
                        email = it
                    }

                    customerId = NeolHouseUtils.getHolderClientIdOrNull(it)
                    // Fixed codes sent with every transaction built here; they do not depend on
                    // the user.
                    managementType = 2
                    transaction = 120
                }
                splashViewModel.sendTransaction(transactionRequest)
                splashViewModel.sendLoginSuccessAnalytics(this@SplashActivity)
                goToHome()
            }
        }
        // Refresh failure: analytics are sent only for a non-null payload, but navigation to login
        // happens on every emission.
        splashViewModel.userInfoRefreshLiveData.observe(this) {
            DialogState.instance.dismissCurrent()
            it?.let {
                splashViewModel.sendLoginFailureAnalytics(this@SplashActivity, it)
            }
            goToLogin()
        }
        splashViewModel.userInfoLoginLiveData.observe(this) {
            DialogState.instance.dismissCurrent()
            it?.let {
                splashViewModel.sendLoginFailureAnalytics(this@SplashActivity, it)
            }

            goToLogin()
        }
        splashViewModel.baseResponseLiveData.observe(this) {
            DialogState.instance.dismissCurrent()
            it?.let {
                // Only an error code equal to "TIMEOUT" is reported, replaced by the localized
                // timeout code and description; any other error goes to login without analytics.
                if (it.errorCode != null && it.errorCode.isNotEmpty() && it.errorCode == "TIMEOUT") {
                    val base = NEOLBaseResponse(getString(R.string.TIMEOUT_ERROR_ERRORCODE),
                        getString(R.string.TIMEOUT_ERROR_DESCRIPTION))
                    splashViewModel.sendLoginFailureAnalytics(this@SplashActivity, base)
                }
            }
            goToLogin()
        }
    }

    private fun initVersionObservers() {
        // MAINTENANCE and REQUIRES_UPDATE leave the splash, UPDATE_RECOMMENDED asks the user
        // first, and NO_ACTION goes straight to loading data. When the needed URL is null, the
        // first two branches start nothing.
        splashViewModel.versionLiveData.observe(this) {
                when(it.state){
                    UpdateState.MAINTENANCE->{
                        it.errorUrl?.let { showMaintenance(it) }
                    }
                    UpdateState.REQUIRES_UPDATE->{
                        it.urlStoreAndroid?.let {
                            showUpdate(it)
                        }
                    }
                    UpdateState.UPDATE_RECOMMENDED->{
                        it.urlStoreAndroid?.let{
                            // Choosing the store link only opens the browser; initial data is
                            // loaded only when the dialog is dismissed.
                            DialogState.instance.showUrlDialog(this,it, object : DialogState.Dialogs.DialogCallback{
                                override fun onSelected(url: String?){
                                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                    startActivity(browserIntent)
                                }

                                override fun onDismissed(){
                                    loadInitialData()
                                }
                            })
                        }

                    }
                    UpdateState.NO_ACTION->{
                        loadInitialData()
                    }

                }

        }
        // A failed version check still lets the app continue unless the error itself reports
        // maintenance.
        splashViewModel.versionErrorLiveData.observe(this){
            if(it.state == UpdateState.MAINTENANCE){
                it.errorUrl?.let{showMaintenance(it)}
            }else{
                loadInitialData()
            }
        }
    }

    // The session counts as expired 10 minutes before its expiration time
    private fun isSessionExpired(): Boolean {
        val prefs = AppPreferences(this)
        val todayMs: Long = Calendar.getInstance().getTimeInMillis()
        val diff = todayMs - prefs.lastLogin
        // 600000 ms is the 10-minute margin. Example: expirationTime 3600000 and last login
        // 3000000 ms ago gives 3000000 >= 3000000, so the session is expired.
        return diff >= (prefs.expirationTime - 600000)
    }

    private fun loadInitialData() {
        // Results arrive through the tariffs observers; the chat parameters are handled inside the
        // view model.
        splashViewModel.fetchTariffsCatalogue()
        splashViewModel.getChatParameters()
    }

    private fun handleIntentLink() {
        val intent = intent
        val data = intent.data
        // Without a deep link, fingerprint login is used if it was enabled before; otherwise the
        // stored session is tried.
        if (data == null) {
            if (AppPreferences(this).isLoggedWithFingerprint) {
                showTouchIdLogin()

            } else {
                loadStoredUser()
            }
        } else {
            // The decoded link is split at the first "validationCode=" only, so the token keeps
            // any later '=' characters. Example: "...activateUser?validationCode=ab=c" gives the
            // token "ab=c". Without the marker, the token stays empty.
            val link = Uri.decode(data.toString())
            val schemeLinkValidation = SchemeLinkValidation()
            val linkSplitted = link.split("validationCode=".toRegex(), limit = 2).toTypedArray()
            var token = ""
            if (linkSplitted.size == 2) {
                token = linkSplitted[1]
            }
            schemeLinkValidation.link = "none"
            // 0 change password, 1 activate user, 2 register user, 3 expired url, -1 no scheme
            var schemeType: Int
            schemeLinkValidation.scheme = token
            // The order of checks matters, and each keyword is searched in the whole decoded link,
            // token included. A link containing both "changePassword" and "activateUser" is
            // treated as type 0.
            if (link.contains("changePassword")) {
                schemeType = 0
                schemeLinkValidation.link = "changePassword"
            } else if (link.contains("activateUser")) {
                schemeType = 1
                schemeLinkValidation.link = "activateUser"
            } else if (link.contains("registerUser")) {
                schemeType = 2
                schemeLinkValidation.link = "registerUser"
            } else if (link.contains("expiredUrl")) {
                schemeType = 3
                schemeLinkValidation.link = "expiredUrl"
            } else {
                schemeType = -1
            }
            if (schemeType != -1) {
                val startMainIntent = Intent(applicationContext, MainActivity::class.java)
                startMainIntent.addFlags(0)
                val bundle = Bundle()
                bundle.putInt("key_scheme", schemeType)
                bundle.putParcelable("key_validation_link", schemeLinkValidation)

                // Registration links also carry "id" 1, the same extra goToLogin puts on
                // MainActivity.
                if (schemeType == 2) {
                    bundle.putInt("id", 1)
                }

                startMainIntent.putExtras(bundle)
                startActivity(startMainIntent)
            } else {
                // An unrecognised link falls back to the same login flow as launching with no
                // link.
                if (AppPreferences(this).isLoggedWithFingerprint) {
                    showTouchIdLogin()
                } else {
                    loadStoredUser()
                }
            }
        }
    }

    private fun saveTariffs(response: NEOLTariffsCatalogueResponse){
        // Each list is optional; a present one is persisted and copied into the ProductCatalog
        // singleton, while a missing one leaves both earlier values untouched.
        response.mlTarifs?.apply{
            AppPreferences(this@SplashActivity).saveMlTariffs(this)
            BusinessLineUtils.ProductCatalog.instance.productCodes = ArrayList(this)
        }
        response.mrTarifs?.apply{
            AppPreferences(this@SplashActivity).saveMrTariffs(this)
            BusinessLineUtils.ProductCatalog.instance.allowedCodes = ArrayList(this)
        }
        response.productCatalogue?.apply{
            AppPreferences(this@SplashActivity).saveProductCatalog(this)
            BusinessLineUtils.ProductCatalog.instance.catalogueItems = ArrayList(this)
        }
    }

    /**
     * Called only from showMaintenance. All five parameters and the event name come from string
     * resources.
     */
    private fun logFirebaseLoginError(){
        val bundle = Bundle()
        bundle.putString(getString(R.string.FIREBASE_EVENT_CATEGORY), getString(R.string.FIREBASE_EVENT_SCREENNAME_LOGIN))
        bundle.putString(getString(R.string.FIREBASE_SCREEN_NAME_TAG), getString(R.string.FIREBASE_EVENT_SCREENNAME_LOGIN))
        bundle.putString(getString(R.string.FIREBASE_EVENT_ACTION), getString(R.string.FIREBASE_EVENT_ACTION_LOGIN_KO))
        bundle.putString(getString(R.string.FIREBASE_EVENT_LABEL), getString(R.string.FIREBASE_TRACE_MANT))
        bundle.putString(getString(R.string.FIREBASE_ERROR_CODE), getString(R.string.FIREBASE_TRACE_MANT))
        analytics?.logEvent(getString(R.string.FIREBASE_EVENT_NAME_LOGIN_KO), bundle)
    }

    private fun loadStoredUser() {
        // Requests the stored session and then observes the answer. A null session waits 3 s
        // before login. Otherwise a loading dialog opens, the tokens are restored into the session
        // manager with empty strings for missing fields, and the user info is fetched, or the
        // refresh token is used first if isSessionExpired says so.
        splashViewModel.getCurrentUniqueIdSessionIfExists()
        splashViewModel.sessionLiveData.observe(this){
            if(it != null) {
                DialogState.instance.showLoading(this@SplashActivity)
                AppSession.sessionManager.connectivityCheck.saveSession(it.userId ?:"", it.accessToken?:"", it.refreshToken?:"", it.sessionId?:"")
                if (!isSessionExpired()) {
                    splashViewModel.fetchUserInfo(NEOLUserInfoRequest())
                } else {
                    splashViewModel.refreshSession(it.refreshToken ?:"")
                }
            }else{
                // The 3000 ms delay keeps the splash visible before the login screen replaces it.
                Handler().postDelayed({
                    goToLogin()
                }, 3000)
            }
        }
    }

    private fun goToHome(){
        // With no stored user nothing happens and the splash stays open.
        val user = AppSession.sessionManager.connectivityCheck.readUser()
        user?.let{
            val intent = Intent(this, HomeActivity::class.java)
            intent.putExtra("2", user)
            startActivity(intent)
            finish()
        }

    }

    private fun goToLogin(){
        // The session is cleared before every login navigation, so tokens restored earlier in
        // loadStoredUser are dropped on any failure.
        AppSession.sessionManager.connectivityCheck.clearSession()
        DialogState.instance.dismissCurrent()
        val mainIntent = Intent(this, MainActivity::class.java)
        mainIntent.putExtra("id",1)
        //Inicio de la actividad principal
        startActivity(mainIntent)
        finish()
    }

    /**
     * Logs the login-failure analytics event, then finishes so Back does not return to the splash.
     */
    private fun showMaintenance(url: String) {
        logFirebaseLoginError()
        val intent = Intent(this, MaintenanceActivity::class.java)
        intent.putExtra("Update:errorUrl", url)
        startActivity(intent)
        finish()
    }

    private fun showUpdate(url: String) {
        val intent = Intent(this, UpdateActivity::class.java)
        intent.putExtra("Update:url", url)
        startActivity(intent)
        finish()
    }

    /**
     * The prompt reports back through the FingerprintCallback overrides below, passing this
     * activity as the callback.
     */
    private fun showTouchIdLogin(){
        AdobeLoginTracker.instance.trackTouchIdScreens(this)
        val builder = BiometricPrompt.Builder(this)
        builder.setTitle(resources.getString(R.string.LOGIN_WITH_TOUCHID))
        builder.setDescription(resources.getString(R.string.TOUCH_ACCESS_DESCRIPTION))
        builder.setLegend(resources.getString(R.string.TOUCH_ACCESS_LEGEND))
        builder.setCancelText(resources.getString(R.string.CANCEL))
        builder.build().authenticate(this)
    }

    private fun loadLocalCatalogue(){
        // A null asset read means nothing is saved and the catalogue keeps its previous contents.
        AssetReader.instance.readAsset(this, "productCatalogue.json")?.apply{
            val localCatalogue = Gson().fromJson<NEOLTariffsCatalogueResponse>(this, NEOLTariffsCatalogueResponse::class.java)
            saveTariffs(localCatalogue)
        }
    }

    /**
     * Every biometric outcome except onSucceeded sends the user to the login screen.
     */
    override fun onError(errorCode: Int, errString: CharSequence?) {
        goToLogin()
    }

    override fun onFailed() {
        goToLogin()
    }

    /**
     * A successful fingerprint check continues with the stored session, just as a normal launch
     * would without fingerprint login.
     */
    override fun onSucceeded() {
        loadStoredUser()
    }

    override fun onCancelled() {
        goToLogin()
    }

    override fun onHelp(helpCode: Int, helpString: CharSequence) {
        goToLogin()
    }

    override fun onNotSupported() {
        goToLogin()
    }

    override fun onNotAvailable() {
        goToLogin()
    }

    override fun onRelease() {
        goToLogin()
    }

    override fun onReset() {
        goToLogin()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_screen)
        SystemUtils.setFullScreen(this, true)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // ViewModelProviders keeps the same SplashViewModel across configuration changes of this
        // activity.
        splashViewModel = ViewModelProviders.of(this).get(SplashViewModel::class.java)
        analytics = FirebaseAnalytics.getInstance(this)
        // Observers are registered before checkAppVersion starts the chain, so every later result
        // has a handler.
        initObservers()
        // Opened from a "prices of the day" push: the day's prices open too
        if (intent.getStringExtra("actionNav") == "PD") StartupConfigLoader.instance.loadUrl(NEOLEmptyRequest(), applicationContext)
        splashViewModel.checkAppVersion(SystemUtils.getAppVersionName(this))
    }

    override fun onDestroy() {
        // Cancelling the scope stops pending launches, such as the local catalogue read, from
        // running after the activity is gone.
        scope.cancel()
        super.onDestroy()
    }
}
