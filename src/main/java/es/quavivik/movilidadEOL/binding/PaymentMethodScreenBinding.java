/*
 * Abstract binding for the payment_method_screen layout. It exposes ten of the views it receives
 * as public final fields and provides static factories for inflating the layout. A subclass maps
 * the layout's views and passes them to the constructor; callers then reach the views through
 * these fields.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

public abstract class PaymentMethodScreenBinding extends ViewDataBinding {

    public final AppCompatImageView ivBack;
    public final RelativeLayout rlAccounts;
    /**
     * Holds the view passed as btAddAccount; the field name differs from the parameter name.
     */
    public final RelativeLayout rlAddAccount;
    public final RelativeLayout rlCards;
    public final RelativeLayout rlContent;
    public final RecyclerView rvAccounts;
    public final RecyclerView rvCard;
    public final Toolbar toolbar;
    public final TextView tvNoAccounts;
    public final TextView tvNoCards;
    /**
     * The fields are final, so they are set once here and keep the same view references for the
     * binding's lifetime.
     */
    protected PaymentMethodScreenBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout btAddAccount, AppCompatImageView ivAddAccount, AppCompatImageView ivBack, RelativeLayout rlAccounts, RelativeLayout rlCards, RelativeLayout rlContent, RecyclerView rvAccounts, RecyclerView rvCard, ScrollView scrollView, Toolbar toolbar, TextView tvAccountsTitle, TextView tvCardTitle, TextView tvNoAccounts, TextView tvNoCards) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.rlAccounts = rlAccounts;
        this.rlAddAccount = btAddAccount;
        this.rlCards = rlCards;
        this.rlContent = rlContent;
        this.rvAccounts = rvAccounts;
        this.rvCard = rvCard;
        this.toolbar = toolbar;
        this.tvNoAccounts = tvNoAccounts;
        this.tvNoCards = tvNoCards;
    }

    @Deprecated
    public static PaymentMethodScreenBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Casts whatever binding inflateInternal creates for payment_method_screen; a mismatched
        // type throws ClassCastException.
        return (PaymentMethodScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.payment_method_screen, root, attachToRoot, component);
    }

    /**
     * This is the entry point that is not deprecated. It always uses the component returned by
     * androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    public static PaymentMethodScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
