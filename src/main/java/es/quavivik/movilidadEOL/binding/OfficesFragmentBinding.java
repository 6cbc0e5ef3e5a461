/*
 * Declares the binding type for the offices layout and exposes its search bar, result list,
 * selected-item panel and action buttons as public final fields, so callers reach the views
 * directly instead of looking them up by id. A subclass constructor supplies every view, this
 * constructor stores each one, and the static factories inflate the layout and return the binding.
 * The three-argument factory forwards to the four-argument one with the default binding component.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class OfficesFragmentBinding extends ViewDataBinding {
    /**
     * Each public field is assigned once in the constructor and refers to the same view for the
     * life of the binding.
     */
    public final androidx.cardview.widget.CardView cardviewsearch;
    public final android.widget.EditText etSearch;
    public final androidx.appcompat.widget.AppCompatImageButton ibGoTo;
    public final androidx.appcompat.widget.AppCompatImageButton ibLocate;
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    public final androidx.appcompat.widget.AppCompatImageView ivMagnifier;
    public final androidx.appcompat.widget.AppCompatImageView ivSearch;
    public final androidx.appcompat.widget.AppCompatImageView ivSelectedIcon;
    public final android.widget.LinearLayout llTitle;
    /**
     * Typed as a RecyclerView, so its rows come from a RecyclerView adapter set by the caller.
     */
    public final androidx.recyclerview.widget.RecyclerView lvResults;
    public final android.widget.RelativeLayout rlActionButtons;
    public final android.widget.RelativeLayout rlSearchBar;
    public final android.widget.RelativeLayout rlSelected;
    public final android.widget.TextView tvAddress;
    public final android.widget.TextView tvDistance;
    public final android.widget.TextView tvLocation;
    public final android.widget.TextView tvMeet;
    public final android.widget.TextView tvType;
    /**
     * Parameters come in alphabetical order of field name, and subclasses must pass views in that
     * order. Since many parameters share a type, such as the five TextViews from tvAddress to
     * tvType, a swapped pair compiles and stores the wrong view.
     */
    protected OfficesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardviewsearch
        , android.widget.EditText etSearch
        , androidx.appcompat.widget.AppCompatImageButton ibGoTo
        , androidx.appcompat.widget.AppCompatImageButton ibLocate
        , androidx.appcompat.widget.AppCompatImageView ivClose
        , androidx.appcompat.widget.AppCompatImageView ivMagnifier
        , androidx.appcompat.widget.AppCompatImageView ivSearch
        , androidx.appcompat.widget.AppCompatImageView ivSelectedIcon
        , android.widget.LinearLayout llTitle
        , androidx.recyclerview.widget.RecyclerView lvResults
        , android.widget.RelativeLayout rlActionButtons
        , android.widget.RelativeLayout rlSearchBar
        , android.widget.RelativeLayout rlSelected
        , android.widget.TextView tvAddress
        , android.widget.TextView tvDistance
        , android.widget.TextView tvLocation
        , android.widget.TextView tvMeet
        , android.widget.TextView tvType
    ) {
        // The superclass gets only the component, root and count of observed fields; the views are
        // kept in this class's fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardviewsearch = cardviewsearch;
        this.etSearch = etSearch;
        this.ibGoTo = ibGoTo;
        this.ibLocate = ibLocate;
        this.ivClose = ivClose;
        this.ivMagnifier = ivMagnifier;
        this.ivSearch = ivSearch;
        this.ivSelectedIcon = ivSelectedIcon;
        this.llTitle = llTitle;
        this.lvResults = lvResults;
        this.rlActionButtons = rlActionButtons;
        this.rlSearchBar = rlSearchBar;
        this.rlSelected = rlSelected;
        this.tvAddress = tvAddress;
        this.tvDistance = tvDistance;
        this.tvLocation = tvLocation;
        this.tvMeet = tvMeet;
        this.tvType = tvType;
    }
    public static OfficesFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OfficesFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates lay_offices_fragment; the cast narrows the binding the library returns for that
        // layout and throws ClassCastException if it is another type.
        return (OfficesFragmentBinding)ViewDataBinding.inflateInternal(inflater, es.quavivik.movilidadEOL.R.layout.lay_offices_fragment, root, attachToRoot, bindingComponent);
    }
}
