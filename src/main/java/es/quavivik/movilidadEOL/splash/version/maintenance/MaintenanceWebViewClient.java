/*
 * Keeps navigation inside the WebView. Each requested URL is loaded into the same view, and
 * returning true stops the system from opening it anywhere else.
 */
package es.quavivik.movilidadEOL.splash.version.maintenance;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class MaintenanceWebViewClient extends WebViewClient {
    MaintenanceWebViewClient() {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && view != null) {
            view.loadUrl(url);
        }
        return true;
    }
}
