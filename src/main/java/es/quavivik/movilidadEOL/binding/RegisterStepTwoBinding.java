/*
 * Abstract base binding for the register_step_two_screen layout, with static inflate methods that
 * build the concrete binding for that resource. The constructor takes 25 mapped views: buttons, an
 * EditTextWithError, relative layouts, a RecyclerView, a toolbar and text views. Only component,
 * root and local field count reach ViewDataBinding. The three-argument inflate fills in the
 * default binding component.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

public abstract class RegisterStepTwoBinding extends ViewDataBinding {

    protected RegisterStepTwoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btNext
            , Button btPrevious
            , EditTextWithError etUsername
            , AppCompatImageView ivBack
            , AppCompatImageView progressBar
            , RelativeLayout rlControlCaracters
            , RelativeLayout rlControlCase
            , RelativeLayout rlControlLength
            , RelativeLayout rlControlNumber
            , RelativeLayout rlMembershipNumberConditions
            , RelativeLayout rlPasswordConditions
            , RelativeLayout rlRepeatPassword
            , RelativeLayout rlUsername
            , RecyclerView rvMembershipNumber
            , Toolbar toolbar
            , TextView tvHelpPassword
            , TextView tvHelpPasswordRepeated
            , TextView tvHelpUsername
            , TextView tvTextControlCaracters
            , TextView tvTextControlCase
            , TextView tvTextControlLength
            , TextView tvTextControlNumber
            , TextView tvTextMembershipNumber
            , TextView tvTextUsername
            , TextView tvTitle
    ) {
        // None of the 25 view arguments is assigned to a field in this class.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Deprecated
    public static RegisterStepTwoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates R.layout.register_step_two_screen into root, attached only when
        // attachToRoot is true. The cast requires the binding built for that layout to extend this
        // class.
        return (RegisterStepTwoBinding) inflateInternal(inflater, R.layout.register_step_two_screen, root, attachToRoot, bindingComponent);
    }

    public static RegisterStepTwoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
