/*
 * Holds typed references to eleven views of the payment_method_account layout, among them a
 * SelectionComponent and a RecyclerView, plus two static inflate helpers. A subclass finds the
 * views and passes them to the protected constructor in the declared order. The constructor hands
 * the root and local field count to ViewDataBinding and then stores each view in a public final
 * field.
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
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.SelectionComponent;

/**
 * Abstract base for the payment_method_account layout; AccountBinding fills it.
 */
public abstract class PaymentMethodAccountBinding extends ViewDataBinding {

    public final Button btEliminateAccount;
    public final AppCompatImageView ivAccountBack;
    public final RelativeLayout rlContent;
    public final RelativeLayout rlSave;
    public final RecyclerView rvContracts;
    /**
     * This is a project component rather than a platform widget, so the view the subclass supplies
     * must be declared with that class in the layout.
     */
    public final SelectionComponent scAccount;
    public final ScrollView scrollView;
    /**
     * This is the platform android.widget.Toolbar, not the AppCompat one, so only that class or a
     * subclass of it can be passed here.
     */
    public final Toolbar toolbar;
    public final TextView tvAssociateContractTitle;
    public final TextView tvNumberAccountTitle;
    public final TextView tvNumberAcount;

    protected PaymentMethodAccountBinding(Object bindingComponent, View root, int localFieldCount
            , Button btEliminateAccount
            , AppCompatImageView ivAccountBack
            , RelativeLayout rlContent
            , RelativeLayout rlSave
            , RecyclerView rvContracts
            , SelectionComponent scAccount
            , ScrollView scrollView
            , Toolbar toolbar
            , TextView tvAssociateContractTitle
            , TextView tvNumberAccountTitle
            , TextView tvNumberAcount
    ) {
        // Java requires this call before any field assignment; the count decides how many
        // observable fields ViewDataBinding can track.
        super(bindingComponent, root, localFieldCount);
        this.btEliminateAccount = btEliminateAccount;
        this.ivAccountBack = ivAccountBack;
        this.rlContent = rlContent;
        this.rlSave = rlSave;
        this.rvContracts = rvContracts;
        this.scAccount = scAccount;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.tvAssociateContractTitle = tvAssociateContractTitle;
        this.tvNumberAccountTitle = tvNumberAccountTitle;
        this.tvNumberAcount = tvNumberAcount;
    }

    @NonNull
    public static PaymentMethodAccountBinding inflate(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup container, boolean attachToRoot) {
        // The cast relies on the binding resolved for payment_method_account being a
        // PaymentMethodAccountBinding. With a null container and attachToRoot false, the root is
        // left detached.
        return (PaymentMethodAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.payment_method_account, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PaymentMethodAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
