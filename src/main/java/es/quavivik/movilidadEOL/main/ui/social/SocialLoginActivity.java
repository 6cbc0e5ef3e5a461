/*
 * Hosts a social login screen whose URL comes from the launching intent, and ends it through the
 * SocialLoginCallback methods with one of three results. Success returns the token, cancellation
 * returns RESULT_CANCELED, and an error returns code 2.
 */
package es.quavivik.movilidadEOL.main.ui.social;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import es.quavivik.movilidadEOL.R;

public final class SocialLoginActivity extends AppCompatActivity implements SocialLoginCallback {

    private String url;

    public enum SocialLoginProvider {
        FACEBOOK, GOOGLE
    }

    public final String getUrl() {
        return url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.social_login_activity);
        Intent intent = getIntent();
        // url stays null when the intent is missing or lacks the "SocialLogin:Url" extra.
        if (intent != null && intent.hasExtra("SocialLogin:Url")) {
            url = intent.getStringExtra("SocialLogin:Url");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public final void onTokenReceived(String token) {
        Intent returnIntent = new Intent();
        // The caller reads the token back under the same "SocialLogin:Token" key.
        returnIntent.putExtra("SocialLogin:Token", token);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public final void onCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public final void onError() {
        // Code 2 lets the caller tell errors apart from RESULT_OK and RESULT_CANCELED.
        setResult(2);
        finish();
    }
}
