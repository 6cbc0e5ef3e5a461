/*
 * Abstract binding base for the pay_selection_fragment layout. It exposes as public final fields
 * the pay button, back icon, amount and energy-choice rows, the pending-payment RecyclerView,
 * several texts and two plain Views. The constructor fills those fields from its positional view
 * parameters. The static factories inflate the layout through data binding and cast the result to
 * this type.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

public abstract class PaySelectionBinding extends ViewDataBinding {
    public final Button btPay;
    public final AppCompatImageView ivBack;
    public final RelativeLayout rlAmount;
    public final RelativeLayout rlChooseEnergy;
    public final RelativeLayout rlEndesaEnergy;
    public final RelativeLayout rlXXIEnergy;
    public final RecyclerView rvPendingPaymentSelect;
    public final TextView tvEndesaDescription;
    public final TextView tvEndesaEnergy;
    public final TextView tvTotalAmount;
    public final TextView tvTotalText;
    public final TextView tvXXIEnergy;
    public final View viewEndesaEnergy;
    public final View viewXXIEnergy;

    /**
     * Parameters are positional. The first four RelativeLayout arguments become rlAmount,
     * rlChooseEnergy and the two energy rows, in that order. The first five TextViews become, in
     * order, the description, first energy label, total amount, total text and second energy label
     * fields. firstView and secondView become the two View fields.
     */
    protected PaySelectionBinding(Object bindingComponent, View root, int localFieldCount, Button button, AppCompatImageView imageView, RelativeLayout firstLayout, RelativeLayout secondLayout, RelativeLayout thirdLayout, RelativeLayout fourthLayout, RelativeLayout fifthLayout, LinearLayout linearLayout, RelativeLayout sixthLayout, RelativeLayout seventhLayout, RecyclerView recyclerView, ScrollView scrollView, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText, View firstView, View secondView) {
        super(bindingComponent, root, localFieldCount);
        this.btPay = button;
        this.ivBack = imageView;
        this.rlAmount = firstLayout;
        this.rlChooseEnergy = secondLayout;
        this.rlEndesaEnergy = thirdLayout;
        this.rlXXIEnergy = fourthLayout;
        this.rvPendingPaymentSelect = recyclerView;
        this.tvEndesaDescription = firstText;
        this.tvEndesaEnergy = secondText;
        this.tvTotalAmount = thirdText;
        this.tvTotalText = fourthText;
        this.tvXXIEnergy = fifthText;
        this.viewEndesaEnergy = firstView;
        this.viewXXIEnergy = secondView;
    }

    @Deprecated
    public static PaySelectionBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // Casting throws ClassCastException if the binding built for pay_selection_fragment is of
        // another type.
        return (PaySelectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pay_selection_fragment, parent, attachToParent, bindingComponent);
    }

    public static PaySelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes DataBindingUtil's default component, so callers need not supply one.
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
