/*
 * Hosts the migration-and-merge navigation flow and reports its outcome to the activity that
 * launched it. onCreate copies tokens, user id, alias, password, expiry and merge flag from
 * "MigrationMerge:" intent extras into fields, which screens read through the getters. Each
 * callback then either navigates inside the R.id.container nav host or sets a result and finishes.
 * A login result returns RESULT_OK with RequiresLogin true plus the credentials. A finished flow
 * returns RESULT_OK with RequiresLogin false plus the courtesy-area flag. A cancel returns
 * RESULT_CANCELED with no data.
 */
package es.quavivik.movilidadEOL.main.ui.migrationandmerge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidx.navigation.Navigation;
import androidx.navigation.NavDestination;

import es.quavivik.movilidadEOL.R;

public final class MigrationAndMergeActivity extends AppCompatActivity implements MigrationAndMergeCallbacks {

    private String accessToken;
    private String refreshToken;
    private String sessionId;
    private String userId;
    private String alias;
    private String password;

    /**
     * Boxed, so it stays null when the launching intent has no ExpiresIn extra, while the
     * primitive shouldMerge falls back to false.
     */
    private Integer expiresIn;
    private boolean shouldMerge;

    public final String getAccessToken() {
        return accessToken;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }

    public final String getMigrationUserId() {
        return userId;
    }

    public final Integer getExpiresIn() {
        return expiresIn;
    }

    public final boolean getShouldMerge() {
        return shouldMerge;
    }

    public final String getAlias() {
        return alias;
    }

    public final String getPassword() {
        return password;
    }

    @Override
    public void openLegalTerms(String urlToLoad) {
        ActionMigrationAndMergeToLegalTerms action = new ActionMigrationAndMergeToLegalTerms(urlToLoad);
        // Navigating by an action the current destination does not have makes navigate throw, so
        // calls made from any other screen are ignored.
        NavDestination currentDestination = Navigation.findNavController(this, R.id.container).getCurrentDestination();
        // Only navigate when the current destination offers the action
        if (currentDestination != null && currentDestination.getAction(R.id.action_migrationAndMergeFragment_to_legalTermsFragment) != null) {
            Navigation.findNavController(this, R.id.container).navigate(action);
        }
    }

    @Override
    public void finishWithLoginResult(String accessToken, String sessionId, String refreshToken, String userId, int expiresIn, String alias, String password) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("MigrationMerge:RequiresLogin", true);
        returnIntent.putExtra("MigrationMerge:AccessToken", accessToken);
        returnIntent.putExtra("MigrationMerge:SessionId", sessionId);
        returnIntent.putExtra("MigrationMerge:RefreshToken", refreshToken);
        returnIntent.putExtra("MigrationMerge:UserId", userId);
        returnIntent.putExtra("MigrationMerge:ExpiresIn", expiresIn);
        returnIntent.putExtra("MigrationMerge:Alias", alias);
        returnIntent.putExtra("MigrationMerge:Password", password);
        // The result is set before finish so that the launching activity receives it.
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onMigrationOrMergeFinished(boolean shouldGoToCourtesyArea) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("MigrationMerge:RequiresLogin", false);
        returnIntent.putExtra("MigrationMerge:ToCourtesyArea", shouldGoToCourtesyArea);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onMigrationCancelled() {
        // No data intent goes with the cancel result, so the caller sees only the result code.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void navigateBack() {
        // Pops one destination off the nav back stack. popBackStack returns false when nothing can
        // be popped, and that value is ignored here.
        Navigation.findNavController(this, R.id.container).popBackStack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.migration_and_merge_activity);

        Intent intent = getIntent();
        // Each extra is copied only when present, so a missing key leaves its field null or false.
        // The getIntExtra and getBooleanExtra defaults therefore apply only when the stored value
        // has another type.
        if (intent != null) {
            if (intent.hasExtra("MigrationMerge:AccessToken")) {
                accessToken = intent.getStringExtra("MigrationMerge:AccessToken");
            }

            if (intent.hasExtra("MigrationMerge:SessionId")) {
                sessionId = intent.getStringExtra("MigrationMerge:SessionId");
            }

            if (intent.hasExtra("MigrationMerge:RefreshToken")) {
                refreshToken = intent.getStringExtra("MigrationMerge:RefreshToken");
            }

            if (intent.hasExtra("MigrationMerge:UserId")) {
                userId = intent.getStringExtra("MigrationMerge:UserId");
            }

            if (intent.hasExtra("MigrationMerge:ExpiresIn")) {
                expiresIn = intent.getIntExtra("MigrationMerge:ExpiresIn", 0);
            }

            if (intent.hasExtra("MigrationMerge:ShouldMerge")) {
                shouldMerge = intent.getBooleanExtra("MigrationMerge:ShouldMerge", false);
            }

            if (intent.hasExtra("MigrationMerge:Alias")) {
                alias = intent.getStringExtra("MigrationMerge:Alias");
            }

            if (intent.hasExtra("MigrationMerge:Password")) {
                password = intent.getStringExtra("MigrationMerge:Password");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
