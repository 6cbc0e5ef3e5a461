/*
 * Abstract binding base for a registration step with a contract number EditTextWithError, back and
 * next buttons, a toolbar and info containers in a scroll view. ContractNumberStepBinding extends
 * it and supplies the mapped views. The static factories inflate register_step_one_part_two_screen
 * and cast the resulting binding to this type.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

public abstract class RegisterStepOnePartTwoScreenBinding extends ViewDataBinding {

    /**
     * ContractNumberStepBinding fills these from its mapped array, for example btBack from slot
     * 17, btNext from 16 and tvTitle from 8. Reordering these parameters would swap views of the
     * same type without any compile error.
     */
    protected RegisterStepOnePartTwoScreenBinding(Object bindingComponent, View root, int localFieldCount, Button btBack, Button btNext, EditTextWithError etContractNumber, AppCompatImageView ivBack, AppCompatImageView ivChat, RelativeLayout rlButtons, RelativeLayout rlContractNumber, RelativeLayout rlDocument, RelativeLayout rlInfo, RelativeLayout rlPrincipalContainer, RelativeLayout rlToolbar, ScrollView scrollView, Toolbar toolbar, TextView tvContractNumber, TextView tvSteps, TextView tvSubtitle, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
    }

    @Deprecated
    public static RegisterStepOnePartTwoScreenBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (RegisterStepOnePartTwoScreenBinding) inflateInternal(inflater, R.layout.register_step_one_part_two_screen, root, attachToRoot, component);
    }

    public static RegisterStepOnePartTwoScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was set on DataBindingUtil.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
