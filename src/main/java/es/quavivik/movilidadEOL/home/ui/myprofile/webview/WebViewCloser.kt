package es.quavivik.movilidadEOL.home.ui.myprofile.webview

/** The host of the web view screen, closed by its close button. */
interface WebViewCloser {
    fun close()
}
