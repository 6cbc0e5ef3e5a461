/*
 * Abstract base binding for the migration_and_merge_fragment layout. It keeps three public fields:
 * the back icon, the included progress binding and the web view. Its inflate methods create the
 * layout detached from any parent. WebViewPageBinding fills these fields from its slot array and
 * forwards binding work to progressDialog.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public abstract class MigrationMergeFragmentBinding extends ViewDataBinding {

    public final AppCompatImageView backIcon;
    public final AnimationBinding progressDialog;
    public final WebView wvContent;

    protected MigrationMergeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView backIcon
            , AnimationBinding progressDialog
            , Toolbar toolbarWebView
            , TextView tvTitleWebView
            , WebView webContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.progressDialog = progressDialog;
        // The parameter webContent is stored under the field name wvContent.
        this.wvContent = webContent;
    }

    @Deprecated
    public static MigrationMergeFragmentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the returned
        // root view to a hierarchy itself.
        return (MigrationMergeFragmentBinding) inflateInternal(inflater, R.layout.migration_and_merge_fragment, null, false, bindingComponent);
    }

    public static MigrationMergeFragmentBinding inflate(LayoutInflater inflater) {
        // Delegates to the two-argument form with the component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
