/*
 * Activity hosting the happy recommendation detail. onCreate copies the recommendation and the
 * user role from its launch Intent into fields and then inflates the layout, and hosted code reads
 * them back through the getters. close() finishes the activity, and up navigation is handed to the
 * NavController of the container view.
 */
package es.quavivik.movilidadEOL.home.ui.inithome.modifyhappydetail;

import android.content.Intent;
import android.os.Bundle;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.base.PrivateBaseActivity;
import es.quavivik.movilidadEOL.data.models.home.NEOLHomeHappyRecommendationResponse;

public final class ModifiyHappyDetailActivity extends PrivateBaseActivity implements HappyDetailView {

    private NEOLHomeHappyRecommendationResponse happyRecommendation;

    /**
     * The empty default is replaced in onCreate by getStringExtra, which yields null when the
     * Intent has no "userRole" extra, so getUserRole can return null.
     */
    private String userRole = "";

    @Override
    public void close() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before the layout is inflated, so the detail fragment finds them.
        super.onCreate(savedInstanceState);
        Intent i = this.getIntent();
        // getParcelableExtra returns null when the extra is absent, so getHappyRecommendation must
        // be treated as nullable.
        this.happyRecommendation = (NEOLHomeHappyRecommendationResponse) i.getParcelableExtra("happyRecommendation");
        String role = i.getStringExtra("userRole");
        this.userRole = role;
        this.inflateContent(R.layout.modify_happy_detail_activity);
    }

    public final NEOLHomeHappyRecommendationResponse getHappyRecommendation() {
        return this.happyRecommendation;
    }

    public final String getUserRole() {
        return this.userRole;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // navigateUp returns false when the container's graph has no destination to go up to.
        return androidx.navigation.Navigation.findNavController(this, R.id.container).navigateUp();
    }
}
