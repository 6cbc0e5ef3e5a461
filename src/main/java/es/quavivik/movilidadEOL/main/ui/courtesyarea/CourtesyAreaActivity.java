/*
 * Hosts the courtesy-area screen and answers its listener callbacks: one opens a fixed login
 * address in an external viewer through an ACTION_VIEW intent, the other finishes the activity.
 */
package es.quavivik.movilidadEOL.main.ui.courtesyarea;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.base.PrivateBaseActivity;

public final class CourtesyAreaActivity extends PrivateBaseActivity implements CourtesyAreaListener {

    @Override
    public void openClientArea() {
        // If no installed app handles this VIEW intent, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.customerportal.example/login.html"));
        startActivity(intent);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_courtesy_area);
    }
}
