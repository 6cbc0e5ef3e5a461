/*
 * Tells the user that a new version is available and opens the URL from the "Update:url" intent
 * extra when the update button is tapped. onCreate reads the extra, inflates the layout, fills the
 * title and subtitle from string resources, and then attaches the button listener. The listener
 * reads the URL through the static getUrl accessor at tap time, so it sees the value stored in
 * onCreate. Views are found through findViewCached, which remembers findViewById results per id.
 */
package es.quavivik.movilidadEOL.splash.version.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class UpdateActivity extends AppCompatActivity {

    /**
     * Maps each view id to the view found for it. The map is created lazily on the first lookup.
     */
    private HashMap viewCache;

    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("Update:url");
        setContentView(R.layout.activity_update);

        setupTexts();

        setupOpenButton();
    }

    private final void setupTexts() {
        TextView textView = (TextView) findViewCached(ResourceIds.tvTitle);
        Intrinsics.checkNotNullExpressionValue(textView, "tvTitle");
        textView.setText(getResources().getString(R.string.AVALIABLE_VERSION_TITLE));
        TextView textView2 = (TextView) findViewCached(ResourceIds.tvSubtitle);
        Intrinsics.checkNotNullExpressionValue(textView2, "tvSubtitle");
        textView2.setText(getResources().getString(R.string.AVALIABLE_VERSION_DESCRIPTION));
    }

    private final void setupOpenButton() {
        ((Button) findViewCached(ResourceIds.btnUpdate)).setOnClickListener(new View.OnClickListener() {
            @Override

            public final void onClick(View view) {
                // ACTION_VIEW with the parsed URI lets the system choose which installed app
                // handles the address.
                UpdateActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(UpdateActivity.getUrl(UpdateActivity.this))));
            }
        });
    }

    public static final String getUrl(UpdateActivity updateActivity) {
        return updateActivity.url;
    }

    /**
     * A miss stores the findViewById result even when it is null. A null entry reads back as a
     * miss, so an id with no view is looked up again on every call.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }
}
