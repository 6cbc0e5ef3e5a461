/*
 * Shows a web page whose address comes from the "Update:errorUrl" intent extra, with screenshots
 * blocked. Any link the page opens stays inside the same WebView.
 */
package es.quavivik.movilidadEOL.splash.version.maintenance;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import es.quavivik.movilidadEOL.R;

public final class MaintenanceActivity extends AppCompatActivity {

    private String url;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set the flag to prevent screenshots
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // The flag is added before super.onCreate and setContentView, so it is already on when the
        // content is first drawn.
        super.onCreate(savedInstanceState);

        url = getIntent().getStringExtra("Update:errorUrl");
        setContentView(R.layout.activity_maintenance);

        webView = (WebView) findViewById(R.id.webview);

        if (webView != null) {
            webView.setWebViewClient(new MaintenanceWebViewClient());
        }

        // If the extra or the view is missing, the screen stays blank without failing.
        if (url != null && webView != null) {
            webView.loadUrl(url);
        }
    }
}
