/*
 * Abstract binding type for the legal_conditions_blue layout. A subclass hands its views to the
 * constructor in a fixed order, and the static inflate methods create the binding through
 * ViewDataBinding.inflateInternal. The shorter overload fills in the default DataBindingComponent.
 * No views are exposed as fields.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public abstract class LegalConditionsBlueBinding extends ViewDataBinding {

    /**
     * Parameters are matched by position. rlContent and rlSave are both RelativeLayouts, and
     * tvAcceptLegalRetc and tvStrong are both TextViews, so their order must match what the
     * subclass passes.
     */
    protected LegalConditionsBlueBinding(Object bindingComponent, View root, int localFieldCount
            , Button btnAcceptLegalRetc
            , AppCompatImageView ivBack
            , LinearLayout llPrincipalPopUp
            , RelativeLayout rlContent
            , RelativeLayout rlSave
            , ScrollView scrollView
            , SwitchCompat scLegalRetc
            , TextView tvAcceptLegalRetc
            , TextView tvStrong
            , View vLineLegal
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * @param component    The DataBindingComponent that is used by data bindings in this View.
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static LegalConditionsBlueBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup container, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the binding created for legal_conditions_blue is of this type;
        // otherwise it throws ClassCastException.
        return (LegalConditionsBlueBinding) ViewDataBinding.inflateInternal(inflater, R.layout.legal_conditions_blue, container, attachToRoot, component);
    }


    @NonNull
    public static LegalConditionsBlueBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup container, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, which is null unless the application has
        // registered one.
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
