/*
 * Abstract binding for the bank account verification screen: it keeps the screen's five views as
 * public final fields, set once by the subclass constructor, and offers inflate methods that build
 * the layout and return its binding.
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
import es.quavivik.movilidadEOL.components.EditTextWithError;

/**
 * Abstract base for the bank_account_verification_screen layout; IbanFormBindingImpl fills it.
 */
public abstract class BankAccountVerificationBinding extends ViewDataBinding {

    public final Button btBack;
    public final Button btNext;
    public final EditTextWithError etAccountCode;
    public final AppCompatImageView ivBack;
    public final TextView tvSteps;

    protected BankAccountVerificationBinding(Object bindingComponent, View root, int localFieldCount
            , Button btBack
            , Button btNext
            , EditTextWithError etAccountCode
            , AppCompatImageView ivBack
            , TextView tvSteps
    ) {
        // localFieldCount tells the base class how many observed fields the subclass uses.
        super(bindingComponent, root, localFieldCount);
        this.btBack = btBack;
        this.btNext = btNext;
        this.etAccountCode = etAccountCode;
        this.ivBack = ivBack;
        this.tvSteps = tvSteps;
    }

    @NonNull
    public static BankAccountVerificationBinding inflate(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup container, boolean attachToRoot) {
        // inflateInternal inflates the layout and creates its binding through the default
        // component; the cast holds because that binding extends this class.
        return (BankAccountVerificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bank_account_verification_screen, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BankAccountVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the caller must add binding.getRoot() to a
        // view.
        return inflate(inflater, null, false);
    }
}
