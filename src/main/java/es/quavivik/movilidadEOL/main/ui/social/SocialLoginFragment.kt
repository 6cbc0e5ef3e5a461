/*
 * Runs a social login inside a WebView with a fresh session and reports the outcome to the host
 * activity. onAttach keeps the host as the SocialLoginCallback when it implements that interface.
 * onActivityCreated copies the start URL from SocialLoginActivity, configures and loads the
 * WebView, and wires the back icon. Each navigation passes through shouldOverrideUrlLoading, which
 * turns a redirect-host URL into onTokenReceived and known portal pages into onError. The binding
 * created in onCreateView must exist before onActivityCreated runs.
 */
package es.quavivik.movilidadEOL.main.ui.social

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
import es.quavivik.movilidadEOL.binding.SocialLoginBinding

class SocialLoginFragment: Fragment() {

    private lateinit var binding: SocialLoginBinding
    /**
     * Stays null when the host does not implement SocialLoginCallback; every use goes through ?.
     * so callbacks are then dropped.
     */
    private var listener: SocialLoginCallback? = null
    private var viewCache: HashMap<Any, Any>? = null
    /**
     * Stays empty when the activity's url is null, since readUrlFromActivity only assigns non-null
     * values.
     */
    private var url: String = ""

    private val webViewClient = object: WebViewClient(){
        override fun onPageFinished(view: WebView?, url: String?) {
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

        // Only this override adds behaviour; the other overrides just defer to WebViewClient.
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // A null request skips all checks and falls through to the default result.
            request?.let {
                val url = it.url.toString()
                if(url.isNotEmpty()) {
                    if (isRedirectUri(url)) {
                        // Redirect back to the app: it carries the authorization code
                        binding.wvSocial.stopLoading()

                        // getQueryParameter throws for non-hierarchical URIs, and that is reported
                        // as onError.
                        try {
                            val token = Uri.parse(url).getQueryParameter("code")
                            if (token != null) {
                                listener?.onTokenReceived(token)
                            }

                        } catch (ex: Exception) {
                            listener?.onError()
                        }
                        // Returning true stops the WebView from navigating to the redirect host
                        // itself.
                        return true
                    } else if (url.contains("facebook", true) && url.contains("display=page", true)) {
                        // Ask Facebook for its touch layout instead of the desktop page
                        val getMobileURL = url.replace("display=page", "display=touch", true)
                        view?.loadUrl(getMobileURL)
                    } else if (url.contains("https://www.customerportal.example/login.html", true) || url.contains("gestionChat?isLogged=false")) {
                        listener?.onError()
                    }
                }
            }
            // The default result is returned for every URL other than the redirect, so the WebView
            // keeps handling that navigation itself.
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * The host match ignores case, and a URL without a host is never treated as the redirect.
     */
    private fun isRedirectUri(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        return host.equals("loalhost", true)
    }

    private fun bindLoginButton() {

        binding.backIcon.setOnClickListener {
            listener?.onCancel()
        }
    }

    /**
     * The hosting activity must be a SocialLoginActivity, or the cast throws ClassCastException.
     */
    private fun readUrlFromActivity(){
        activity?.let {
            (it as SocialLoginActivity).url?.let{
                url = it
            }
        }
    }

    private fun initialize(){
        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(){

        // Cookies, cache, history and form data are wiped before loading, so no earlier provider
        // session is reused; removeAllCookies runs asynchronously with no callback, and flush
        // persists the cookie store.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()

        // The client is set before loadUrl, so the very first navigation already goes through
        // shouldOverrideUrlLoading.
        binding.wvSocial.webViewClient = webViewClient
        binding.wvSocial.webChromeClient = WebChromeClient()

        binding.wvSocial.clearCache(true)
        binding.wvSocial.clearHistory()
        binding.wvSocial.clearFormData()

        binding.wvSocial.settings.loadWithOverviewMode = true
        binding.wvSocial.settings.javaScriptEnabled = true
        binding.wvSocial.settings.domStorageEnabled = true
        binding.wvSocial.settings.allowFileAccess = true
        binding.wvSocial.settings.allowContentAccess = true
        // Together with the disabled app cache, pages are always fetched from the network.
        binding.wvSocial.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.wvSocial.settings.setAppCacheEnabled(false)
        // A fixed mobile user agent makes providers serve their mobile pages.
        binding.wvSocial.settings.userAgentString = "Mozilla/5.0 (Linux; Android 10; SM-A102U) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/83.0.4103.101 Mobile Safari/537.36"

        // Loads the value that readUrlFromActivity stored, which is why that call comes before
        // initialize.
        binding.wvSocial.loadUrl(url)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        ViewModelProviders.of(this).get(SocialLoginViewModel::class.java)

        readUrlFromActivity()
        initialize()
        bindLoginButton()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is SocialLoginCallback){
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Sets binding; every later access to it depends on this having run.
        binding = SocialLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties viewCache when the view is destroyed; a null cache is skipped.
        clearCachedViews()
    }

    fun clearCachedViews() {
        viewCache?.clear()
    }
}
