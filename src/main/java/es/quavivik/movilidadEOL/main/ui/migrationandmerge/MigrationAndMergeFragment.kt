package es.quavivik.movilidadEOL.main.ui.migrationandmerge

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import es.quavivik.movilidadEOL.binding.MigrationMergeFragmentBinding
import es.quavivik.movilidadEOL.utils.PhoneUtils

/**
 * Fragmento para mostrar el webview de la migración/unificación
 */
class MigrationAndMergeFragment : Fragment() {

    /**
     * Binding para la vista de esta pantalla.
     */
    private lateinit var binding: MigrationMergeFragmentBinding

    /**
     * Listener para los callbacks de este fragmento, la instancia sera la Activity que contenga
     * este fragmento.
     */
    private var listener: MigrationAndMergeCallbacks? = null

    /**
     * Access token para hacer login después de la migración/unificación
     */
    private var accessCode: String? = null

    /**
     * Refresh token para hacer login después de la migración/unificación
     */
    private var reference: String? = null

    /**
     * Sessión id para hacer login después de la migración/unificación
     */
    private var deviceId: String? = null

    /**
     * User id para hacer login después de la migración/unificación
     */
    private var userId: String? = null

    /**
     * Expires in para hacer login después de la migración/unificación
     */
    private var entryCode: Int? = null

    /**
     * Si debe hacer migracion o unificación.
     */
    private var unification: Boolean = false

    /**
     * Valor leído de la actividad que se pasa al hacer login tras la migración/unificación
     */
    private var token: String? = null

    /**
     * Valor leído de la actividad que se pasa al hacer login tras la migración/unificación
     */
    private var origin: String? = null

    /**
     * Si ya se ha comunicado el resultado de la migración/unificación
     */
    private var handled: Boolean = false


    /**
     * Inicializa el listener para el botón de vuelta de la actividad.
     */
    private fun initRetryButton() {

        // Cancelling leaves handled untouched; whatever happens next is up to the activity.
        binding.backIcon.setOnClickListener {
            listener?.onMigrationCancelled()
        }
    }

    /**
     * Lee los datos de la actividad contenedora.
     */
    private fun readActivityArguments() {
        // The cast throws if the host is a different Activity type, and a null host leaves every
        // field unset. Values are only overwritten when non-null, so fields the activity leaves
        // empty keep their previous values.
        val activity = activity as MigrationAndMergeActivity?
        if (activity != null) {
            activity.accessToken?.let { accessCode = it }
            activity.sessionId?.let { deviceId = it }
            activity.refreshToken?.let { reference = it }
            activity.migrationUserId?.let { userId = it }
            activity.expiresIn?.let { entryCode = it }
            // This flag selects the unification URLs and turns off handling of "/app?" redirects.
            unification = activity.shouldMerge
            activity.alias?.let { token = it }
            activity.password?.let { origin = it }
        }
    }

    /**
     * Inicializa el webview.
     */
    private fun initWebView() {
        configureWebView()
    }

    /**
     * Configura el web view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        // Borrar las cookies antiguas
        CookieManager.getInstance().removeAllCookies(null)
        // Cookies are cleared before the first load so no earlier web session carries into this
        // flow. The removal uses a null callback, and flush writes the cookie store to persistent
        // storage.
        CookieManager.getInstance().flush()

        // Inicializar todo el webview.
        binding.wvContent.webViewClient = webViewClient

        // Mostrar la carga del recurso web.
        binding.wvContent.webChromeClient = WebChromeClient()

        // Configurar el webview para cargar toda la web y tener el JS y el storage.
        with(binding.wvContent.settings) {
            loadWithOverviewMode = true
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            allowContentAccess = true
            // With no cache, each load fetches fresh content from the server.
            cacheMode = WebSettings.LOAD_NO_CACHE
            setAppCacheEnabled(false)
        }

        // Cargar la URL
        val language = PhoneUtils.getCurrentLanguage()
        // The comparison uses language codes only, so any region of English or Catalan picks those
        // URLs. All other languages use the Spanish paths.
        val urlMigration = if (unification) {
            when {
                language == PhoneUtils.english.language -> "https://www.customer-area.example/unification?a="
                language == PhoneUtils.getCatalanLocale().language -> "https://www.customer-area.example/unificacio?a="
                else -> "https://www.customer-area.example/unificacion?a="
            }
        } else {
            when {
                language == PhoneUtils.english.language -> "https://www.customer-area.example/migration?uid="
                language == PhoneUtils.getCatalanLocale().language -> "https://www.customer-area.example/migracio?uid="
                else -> "https://www.customer-area.example/migracion?uid="
            }
        }
        // For example, with no merge and a Spanish device this gives ".../migracion?uid=" +
        // accessCode + "&isApp=true".
        val url: String = urlMigration + accessCode + "&isApp=true"
        binding.wvContent.loadUrl(url)
    }

    /**
     * WebViewClient para escuchar cuando se ha encontrado la web de home
     */
    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // No tenemos que hacer nada aqui
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }


        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            super.onReceivedSslError(view, handler, error)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Returning true means the app handled the URL and the WebView does not load it.
            // Returning false via super lets navigation continue. A null request leaves the URL
            // empty, so it always falls through to super.
            var finish = false
            var url: String = ""
            if (request != null) {
                url = request.url.toString()
            }
            if (url.isNotEmpty()) {
                // Reaching the site root or any "/login" page ends the web flow. The two root
                // matches are exact and ignore case, so only a "/login" URL can carry the markers
                // checked below.
                if (
                    url.equals("https://www.customer-area.example", true) ||
                    url.equals("https://www.customer-area.example/", true) ||
                    url.contains("/login")
                ) {
                    // Stops the page from loading before the result is reported to the activity.
                    binding.wvContent.stopLoading()

                    if (url.contains("gestion-online") ||
                        url.contains("gestiona-online-inicio") ||
                        url.contains("online-transactions")
                    ) {

                        // Logs in with the credentials read from the activity, not values taken
                        // from the URL.
                        finish = handleMigrationSubmit(
                            accessCode,
                            reference,
                            userId,
                            entryCode?.toString(),
                            token,
                            origin
                        )
                    } else if (
                        url.contains("area-de-cortesia") ||
                        url.contains("zona-de-cortesia") ||
                        url.contains("courtesy-area")
                    ) {

                        // The true flag is also what handleMigrationSubmit reports when the user
                        // id is missing.
                        listener?.onMigrationOrMergeFinished(true)

                        // Comunicar a la activity que ha terminado con éxito
                        finish = true
                    } else {
                        listener?.onMigrationOrMergeFinished(false)
                        finish = true
                    }
                } else {
                    if (url.contains("usuario-area-privada") ||
                        url.contains("user-area-private") ||
                        url.contains("usuari-area") ||
                        url.contains(".pdf") ||
                        url.contains("resetear-contrasenia") ||
                        url.contains("reset-password") ||
                        url.contains("resetejar-contrasenya")
                    ) {
                        var newUrl: String
                        // PDF links are wrapped in the Google Drive viewer URL and opened through
                        // openLegalTerms rather than loaded here.
                        if (url.contains(".pdf")) {
                            newUrl =
                                "https://drive.google.com/viewerng/viewer?embedded=true&url=" + url
                        } else if (url.contains("resetear-contrasenia") ||
                            url.contains("reset-password") ||
                            url.contains("resetejar-contrasenya") ||
                            url.contains("recuperar-password") ||
                            url.contains("recovery-password") ||
                            url.contains("recuperar-contrasenya")
                        ) {
                            val language = PhoneUtils.getCurrentLanguage()
                            // English and any other language fall back to the same reset page.
                            // Only Catalan gets its own page.
                            newUrl = when {
                                language == PhoneUtils.english.language -> "https://www.customer-area.example" + "/homes/reset-password-app.html"
                                language == PhoneUtils.getCatalanLocale().language -> "https://www.customer-area.example" + "/llars/resetejar-contrasenya-app.html"
                                else -> "https://www.customer-area.example" + "/homes/reset-password-app.html"
                            }

                        } else {
                            newUrl = url;
                        }
                        listener?.openLegalTerms(newUrl)
                        finish = true
                    } else if (!unification && url.contains("/app?")) {
                        binding.wvContent.stopLoading()
                        try {
                            // Uri.getQueryParameter decodes "+" as a space. Escaping it first
                            // keeps literal plus signs in the token values, for example "a=x+y" is
                            // read as "x+y".
                            val finalUrl = url.replace("+", "%2B", true)
                            val uri = Uri.parse(finalUrl)
                            val finalAccessCode: String? = uri.getQueryParameter("a")
                            val finalReference: String? = uri.getQueryParameter("r")
                            val finalUserId: String? = uri.getQueryParameter("u")
                            val finalExpiresIn: String? = uri.getQueryParameter("e")
                            // handleMigrationSubmit sets handled, so the catch below reports only
                            // if no result was sent yet.
                            finish = handleMigrationSubmit(
                                finalAccessCode,
                                finalReference,
                                finalUserId,
                                finalExpiresIn,
                                token,
                                origin
                            )
                        } catch (e: Exception) {
                            // The handled flag makes sure the activity is told about a failure at
                            // most once.
                            if (listener != null && !handled) {
                                listener?.onMigrationOrMergeFinished(false)
                                handled = true
                                finish = true
                            }
                        }
                    }
                }

            }


            return if (finish) {
                true
            } else {
                super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    /**
     * Handles a migration submit based on its values.
     *
     * @param accessCode Access code for the session.
     * @param reference  Refresh token for the session.
     * @param userId User id.
     * @param entryCode Expires in.
     *
     * @return Always true.
     */
    private fun handleMigrationSubmit(
        accessCode: String?,
        reference: String?,
        userId: String?,
        entryCode: String?,
        token: String?, origin: String?
    ): Boolean {
        // Each missing value ends the flow with a plain finish, checked in this order. Only a
        // missing user id reports finished(true).
        if (accessCode == null) {
            listener?.onMigrationOrMergeFinished(false)
            handled = true
            return true
        }

        if (reference == null) {
            listener?.onMigrationOrMergeFinished(false)
            handled = true
            return true
        }

        if (entryCode == null) {
            listener?.onMigrationOrMergeFinished(false)
            handled = true
            return true
        }

        if (token == null) {
            listener?.onMigrationOrMergeFinished(false)
            handled = true
            return true
        }

        if (origin == null) {
            listener?.onMigrationOrMergeFinished(false)
            handled = true
            return true
        }

        if (userId == null) {
            listener?.onMigrationOrMergeFinished(true)
            handled = true
            return true
        }

        // A non-numeric expiry makes toInt() throw here. On the "/app?" path the surrounding catch
        // turns that into a plain finish.
        listener?.finishWithLoginResult(
            accessCode, deviceId, reference, userId, entryCode.toInt(), token, origin
        )
        handled = true
        return true
    }

    /**
     * readActivityArguments must run before initWebView, because the loaded URL depends on
     * unification and accessCode.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Inicializar la ViewModel.
        val migrationViewModel =
            ViewModelProviders.of(this).get(MigrationViewModel::class.java)

        // Leer los datos de la actividad.
        readActivityArguments()

        // Inicializar el webview.
        initWebView()

        // Inicializar el botón de vuelta.
        initRetryButton()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The listener is only set when the host implements the callbacks. Otherwise every
        // listener call is skipped and the user stays on the page.
        if (context is MigrationAndMergeCallbacks) {
            listener = context
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Bindear el layout para esta pantalla.
        binding = MigrationMergeFragmentBinding.inflate(layoutInflater)

        // Devolver la vista.
        return binding.root
    }
}
