/*
 * Abstract base binding for the lay_activate_fd layout, with static inflate methods that build the
 * concrete binding for that resource. The constructor receives every mapped view but keeps only
 * two: the included item binding and its container. HousesBinding fills both from its slot array
 * and reads both afterwards. The three-argument inflate adds the default binding component and
 * defers to the four-argument one.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

public abstract class ActivateFdBinding extends ViewDataBinding {

    /**
     * Binding of the included item layout. HousesBinding registers it as a contained binding and
     * passes invalidation, pending checks and execution on to it.
     */
    public final ActivateFdItemBinding activateFdItem;
    public final RelativeLayout activateFdContainer;

    protected ActivateFdBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btSave
            , AppCompatImageView ivBack
            , ActivateFdItemBinding activateFdItem
            , RelativeLayout activateFdContainer
            , RelativeLayout rlHouses
            , RelativeLayout rlSave
            , RecyclerView rvHouses
            , ScrollView scrollView
            , Toolbar toolbar
            , TextView tvAllHouses
            , TextView tvSubTitle
            , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activateFdItem = activateFdItem;
        this.activateFdContainer = activateFdContainer;
    }

    @Deprecated
    public static ActivateFdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates R.layout.lay_activate_fd into root and attaches it only when
        // attachToRoot is true. The cast requires the binding built for that layout to be a
        // subclass of this type.
        return (ActivateFdBinding) inflateInternal(inflater, R.layout.lay_activate_fd, root, attachToRoot, bindingComponent);
    }

    public static ActivateFdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
