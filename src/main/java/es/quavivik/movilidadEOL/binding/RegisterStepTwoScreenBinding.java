/*
 * Collects the thirteen id-bearing views of the register_step_two_screen layout, among them an
 * EditTextWithError and a RecyclerView, as public final fields, and provides static factories that
 * inflate that layout. Only a subclass can call the protected constructor. It must find each view
 * in the inflated tree and pass the views in the declared parameter order, after which the base
 * forwards the root and local field count to ViewDataBinding and stores the views.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

/**
 * Abstract base for the register_step_two_screen layout; EditPhoneBindingImpl fills it.
 */
public abstract class RegisterStepTwoScreenBinding extends ViewDataBinding {

    public final Button btNext;
    /**
     * This is a project component type, so the layout's view must be declared as EditTextWithError
     * or a subclass to be passed here.
     */
    public final EditTextWithError etNewPhone;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivChoose;
    public final RelativeLayout rlCurrentPhone;
    public final RelativeLayout rlSelectPhone;
    public final RecyclerView rvDocuments;
    public final TextView tvCancel;
    public final TextView tvChoose;
    public final TextView tvCurrentPhone;
    public final TextView tvDescription;
    public final TextView tvModify;
    public final TextView tvSteps;

    protected RegisterStepTwoScreenBinding(Object bindingComponent, View root, int localFieldCount
            , Button btNext
            , EditTextWithError etNewPhone
            , AppCompatImageView ivBack
            , AppCompatImageView ivChoose
            , RelativeLayout rlCurrentPhone
            , RelativeLayout rlSelectPhone
            , RecyclerView rvDocuments
            , TextView tvCancel
            , TextView tvChoose
            , TextView tvCurrentPhone
            , TextView tvDescription
            , TextView tvModify
            , TextView tvSteps
    ) {
        // The superclass constructor runs first, so the fields are still unset while
        // ViewDataBinding initialises.
        super(bindingComponent, root, localFieldCount);
        this.btNext = btNext;
        this.etNewPhone = etNewPhone;
        this.ivBack = ivBack;
        this.ivChoose = ivChoose;
        this.rlCurrentPhone = rlCurrentPhone;
        this.rlSelectPhone = rlSelectPhone;
        this.rvDocuments = rvDocuments;
        this.tvCancel = tvCancel;
        this.tvChoose = tvChoose;
        this.tvCurrentPhone = tvCurrentPhone;
        this.tvDescription = tvDescription;
        this.tvModify = tvModify;
        this.tvSteps = tvSteps;
    }

    @NonNull
    public static RegisterStepTwoScreenBinding inflate(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup container, boolean attachToRoot) {
        // The layout resource and the cast must agree; if the binding resolved for
        // register_step_two_screen is another class, this throws ClassCastException.
        return (RegisterStepTwoScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.register_step_two_screen, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RegisterStepTwoScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root comes back detached.
        return inflate(inflater, null, false);
    }
}
