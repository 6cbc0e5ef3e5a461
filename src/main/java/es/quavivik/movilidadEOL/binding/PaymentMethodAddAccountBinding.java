/*
 * Abstract binding type for the payment_method_add_account layout. A subclass passes the layout's
 * views to the constructor, and five of them are kept as public fields for callers such as the
 * account form. Two static factories inflate the layout through ViewDataBinding.inflateInternal,
 * with the shorter one filling in the default component.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

/**
 * Abstract base for the payment_method_add_account layout. The views its users read are kept as
 * fields, under the names of the ids the subclass binds them from.
 */
public abstract class PaymentMethodAddAccountBinding extends ViewDataBinding {

    /**
     * The field names differ from the parameter names they are taken from. See the assignments in
     * the constructor for which argument fills each field.
     */
    public final Button btSave;
    public final EditTextWithError etAccountAlias;
    public final EditTextWithError etBIC;
    public final EditTextWithError etIBAN;
    public final AppCompatImageView navigationHouse;

    /**
     * Three of the parameters are EditTextWithError, and five are RelativeLayouts, so only
     * position decides which view ends up in which slot or field.
     */
    protected PaymentMethodAddAccountBinding(Object bindingComponent, View root, int localFieldCount
            , Button btContinue
            , EditTextWithError etAccount
            , EditTextWithError etAlias
            , EditTextWithError etNumberAccount
            , AppCompatImageView ivBackAdd
            , RelativeLayout rlContent
            , RelativeLayout rlSave
            , RelativeLayout rlTextUnity
            , RelativeLayout rlThreeEtError
            , RelativeLayout rlTitle
            , ScrollView scrollView
            , Toolbar toolbar
            , TextView tvInformation
            , TextView tvNumberAccount
            , TextView tvStrong
            , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        // btSave holds the view passed as btContinue, etAccountAlias the one passed as etAccount,
        // etBIC the one passed as etAlias, etIBAN the one passed as etNumberAccount, and
        // navigationHouse the one passed as ivBackAdd. A subclass must pass views in this order
        // for each field to refer to the intended widget.
        this.btSave = btContinue;
        this.etAccountAlias = etAccount;
        this.etBIC = etAlias;
        this.etIBAN = etNumberAccount;
        this.navigationHouse = ivBackAdd;
    }

    /**
     * @param component    The DataBindingComponent that is used by data bindings in this View.
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static PaymentMethodAddAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup container, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding created for payment_method_add_account, cast to this type. The cast
        // throws if another binding type is registered for the layout.
        return (PaymentMethodAddAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.payment_method_add_account, container, attachToRoot, component);
    }


    @NonNull
    public static PaymentMethodAddAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup container, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null unless set by the app.
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
