/*
 * Abstract binding base for the sms_verification_screen layout. Its constructor receives two
 * buttons, an EditTextWithError, an icon, three RelativeLayouts, a ScrollView and five TextViews,
 * and forwards the component, root and field count to ViewDataBinding. The static factories
 * inflate the layout and cast the result to this type.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

public abstract class SmsVerificationBinding extends ViewDataBinding {
    protected SmsVerificationBinding(Object bindingComponent, View root, int localFieldCount, Button firstButton, Button secondButton, EditTextWithError editText, AppCompatImageView imageView, RelativeLayout firstLayout, RelativeLayout secondLayout, RelativeLayout thirdLayout, ScrollView scrollView, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText) {
        super(bindingComponent, root, localFieldCount);
    }

    @Deprecated
    public static SmsVerificationBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast fails with ClassCastException when the binding created for
        // sms_verification_screen is of another class.
        return (SmsVerificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sms_verification_screen, parent, attachToParent, bindingComponent);
    }

    public static SmsVerificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses DataBindingUtil's default component in place of an explicit one.
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
