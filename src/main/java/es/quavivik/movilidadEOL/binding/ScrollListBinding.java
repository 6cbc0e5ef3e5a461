/*
 * Describes the activity_conect_with_us layout as seven public final view fields, among them a
 * ScrollView and a RecyclerView, and inflates that layout through two static methods. A subclass
 * supplies the views to the protected constructor in the declared order. The base passes the root
 * and local field count to ViewDataBinding before storing the views.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

/**
 * Abstract base for the activity_conect_with_us layout; ContactUsScreenBindingImpl fills it.
 */
public abstract class ScrollListBinding extends ViewDataBinding {

    public final AppCompatImageView ivBack;
    public final RelativeLayout rlContactUsContainer;
    public final RelativeLayout rlToolbar;
    /**
     * The binding sets no adapter or layout manager on this view.
     */
    public final RecyclerView rvContactListItem;
    public final ScrollView scContent;
    /**
     * This is the platform Toolbar, not the AppCompat one, so the view passed in must be that
     * class or a subclass of it.
     */
    public final Toolbar toolbar;
    public final TextView tvContactUsTitle;

    protected ScrollListBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView ivBack
            , RelativeLayout rlContactUsContainer
            , RelativeLayout rlToolbar
            , RecyclerView rvContactListItem
            , ScrollView scContent
            , Toolbar toolbar
            , TextView tvContactUsTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.rlContactUsContainer = rlContactUsContainer;
        this.rlToolbar = rlToolbar;
        this.rvContactListItem = rvContactListItem;
        this.scContent = scContent;
        this.toolbar = toolbar;
        this.tvContactUsTitle = tvContactUsTitle;
    }

    @NonNull
    public static ScrollListBinding inflate(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup container, boolean attachToRoot) {
        // Throws ClassCastException if the binding resolved for activity_conect_with_us is not a
        // ScrollListBinding.
        return (ScrollListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_conect_with_us, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScrollListBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached tree: there is a null parent and no attach.
        return inflate(inflater, null, false);
    }
}
