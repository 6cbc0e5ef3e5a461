/*
 * Abstract binding type for the contact_us_screen layout. Its static factories inflate that layout
 * through ViewDataBinding.inflateInternal and cast the result, and inflate() forwards to
 * inflateWithComponent() with the default binding component.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

public abstract class ContactUsScreenBinding extends ViewDataBinding {
    protected ContactUsScreenBinding(Object component, View root, int localFieldCount, RelativeLayout root2, RecyclerView rvSocialMedia, TextView tvUsTitle) {
        super(component, root, localFieldCount);
    }

    @Deprecated
    public static ContactUsScreenBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the binding produced for this layout is not a
        // ContactUsScreenBinding.
        return (ContactUsScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.contact_us_screen, root, attachToRoot, component);
    }

    public static ContactUsScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
