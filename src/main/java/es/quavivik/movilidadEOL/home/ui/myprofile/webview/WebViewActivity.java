package es.quavivik.movilidadEOL.home.ui.myprofile.webview;

import android.os.Bundle;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.base.PrivateBaseActivity;

/**
 * Shows one page the server names (legal notice, offers) in WebViewFragment. The intent carries
 * the page's "url", "title" and "type".
 */
public final class WebViewActivity extends PrivateBaseActivity implements WebViewCloser {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new WebViewFragment()).commitNow();
        }
    }

    public final String getPageTitle() {
        return getIntent().getStringExtra("title");
    }

    public final String getPageUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    public void close() {
        finish();
    }
}
