/*
 * Abstract binding base for a contract number verification layout, with static factories that
 * inflate that layout through the data binding library. inflate supplies the default binding
 * component and hands off to the deprecated inflateWithComponent, which returns the result cast to
 * this type.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

public abstract class ContractNumberVerificationBinding extends ViewDataBinding {

    protected ContractNumberVerificationBinding(Object bindingComponent, View root, int localFieldCount, Button bntNext, Button btNotContractNumber, EditTextWithError etContractNumber, AppCompatImageView ivBack, RelativeLayout rlButtons, RelativeLayout rlEditPhone, Toolbar toolbar, TextView tvSteps, TextView tvSubtitle, TextView tvTitle, TextView tvWarranty) {
        super(bindingComponent, root, localFieldCount);
    }

    @Deprecated
    public static ContractNumberVerificationBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns the binding made for it. The cast throws
        // ClassCastException if that binding does not extend this class. With attachToRoot false,
        // root only supplies layout parameters and the view is not added to it.
        return (ContractNumberVerificationBinding) inflateInternal(inflater, R.layout.contract_number_verification_screen, root, attachToRoot, component);
    }

    public static ContractNumberVerificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
