/*
 * Shows a web page with a title and a close button inside a WebViewActivity. onAttach keeps the
 * activity as the close target when it implements WebViewCloser. onViewCreated reads the page
 * title and URL from the activity, configures the WebView and then loads the URL. It also
 * schedules the shared loading dialog to be dismissed 500 ms later. The page client reloads to a
 * blank page when a started URL equals the stored url field, and it dismisses the dialog whenever
 * a load error is reported.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.binding.WebViewBinding
import es.quavivik.movilidadEOL.utils.DialogState

class WebViewFragment : Fragment() {
    private lateinit var binding: WebViewBinding
    /**
     * Stays null when the activity does not implement WebViewCloser; the close button then does
     * nothing.
     */
    private var host: WebViewCloser? = null
    /**
     * Compared with each page that starts loading; it is cleared on the first match, so the
     * blanking happens at most once.
     */
    private var url: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (context as? WebViewCloser)?.let {
            this.host = it
        }
    }

    //****************************
    // Lifecycle
    //****************************
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {

        this.binding = WebViewBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val webViewModel = ViewModelProviders.of(this).get(WebViewModel::class.java)

        requireView().findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener{
            this.host?.close()
        }
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // WebViewActivity.
        requireView().findViewById<TextView>(R.id.tvTitle).text = (activity as WebViewActivity).getPageTitle()

        configureWebView()
        requireView().findViewById<WebView>(R.id.wvPsp).loadUrl((activity as WebViewActivity).getPageUrl())
        // Passing true removes disk-cached files as well as the in-memory cache.
        requireView().findViewById<WebView>(R.id.wvPsp).clearCache(true)

        // Handler() binds to the looper of the calling thread, which is the main thread here. The
        // dialog is dismissed after 500 ms whether or not the page has finished loading.
        Handler().postDelayed(DelayedTask, 500)
    }

    /**
     * As an object, this is one shared Runnable that holds no reference to the fragment, so the
     * pending post does not keep the fragment alive.
     */
    private object DelayedTask: Runnable {
        override fun run() {
            DialogState.dismiss()
        }
    }

    //****************************
    // WebView Configuration (Basic)
    //****************************
    private val pageClient = object: WebViewClient() {
        //=============================================================
        // Se se abre a URL gardada, descartamos a carga.
        //=============================================================
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            if(url != null) {
                if(this@WebViewFragment.url == url) {
                    this@WebViewFragment.url = ""
                    DialogState.show(context)
                    // Loading about:blank fires onPageStarted again, but url is already empty, so
                    // that call does not match.
                    view?.loadUrl("about:blank")
                }
            }
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)

            // This callback also reports errors for subresources, so a failure on any single
            // resource dismisses the dialog.
            DialogState.dismiss()
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
        }
    }

    /**
     * Suppresses the lint warning that is raised when JavaScript is enabled below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        requireView().findViewById<WebView>(R.id.wvPsp).webViewClient = this.pageClient
        requireView().findViewById<WebView>(R.id.wvPsp).webChromeClient = WebChromeClient()
        // Zooms the page out so that its content fits the width of the view.
        requireView().findViewById<WebView>(R.id.wvPsp).settings.loadWithOverviewMode = true
        requireView().findViewById<WebView>(R.id.wvPsp).settings.javaScriptEnabled = true
    }
}
