/*
 * Declares typed view fields for a layout with a close icon, a button and a title, and provides
 * static inflate methods that return this type. inflateInternal inflates
 * R.layout.courtesy_area_fragment with the default binding component. The result is cast to this
 * class, so the framework must map that layout to a subclass of it, or the cast fails.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

/**
 * Abstract base for the courtesy_area_fragment layout; CourtesyAreaBindingImpl fills it.
 */
public abstract class CourtesyAreaBinding extends ViewDataBinding {

    public final AppCompatImageView closeButton;
    public final Button customerAreaButton;
    public final TextView titleText;

    protected CourtesyAreaBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView closeButton
            , Button customerAreaButton
            , TextView titleText
    ) {
        // localFieldCount is the number of observable fields the subclass tracks; the
        // implementation passes 0.
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.customerAreaButton = customerAreaButton;
        this.titleText = titleText;
    }

    @NonNull
    public static CourtesyAreaBinding inflate(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup container, boolean attachToRoot) {
        return (CourtesyAreaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.courtesy_area_fragment, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null container and attachToRoot false, so the inflated root comes back with no
     * parent.
     */
    @NonNull
    public static CourtesyAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
