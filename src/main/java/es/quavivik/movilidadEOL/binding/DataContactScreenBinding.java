/*
 * Declares the binding type for the contact data screen layout, whose constructor receives the
 * toolbar, scroll view, title and seven selection components. It provides static factories that
 * inflate that layout and return its binding. The three-argument factory forwards to the
 * four-argument one with the default binding component.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class DataContactScreenBinding extends ViewDataBinding {
    protected DataContactScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivBack
        , android.widget.RelativeLayout rlContactData
        , es.quavivik.movilidadEOL.components.SelectionComponent scAddress
        , es.quavivik.movilidadEOL.components.SelectionComponent scDocument
        , es.quavivik.movilidadEOL.components.SelectionComponent scLanguage
        , es.quavivik.movilidadEOL.components.SelectionComponent scLastnames
        , es.quavivik.movilidadEOL.components.SelectionComponent scMail
        , es.quavivik.movilidadEOL.components.SelectionComponent scName
        , es.quavivik.movilidadEOL.components.SelectionComponent scPhone
        , android.widget.ScrollView scrollView
        , android.widget.Toolbar toolbar
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public static DataContactScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component so callers only pass the inflater, parent and
        // attach choice.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DataContactScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With a non-null root and attachToRoot false, LayoutInflater uses the root only for
        // layout parameters and leaves the view unattached. The cast narrows the binding that is
        // returned for data_contact_screen.
        return (DataContactScreenBinding)ViewDataBinding.inflateInternal(inflater, es.quavivik.movilidadEOL.R.layout.data_contact_screen, root, attachToRoot, bindingComponent);
    }
}
