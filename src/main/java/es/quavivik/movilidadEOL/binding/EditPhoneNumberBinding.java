/*
 * Abstract base binding for the edit_phone_number layout, with static inflate methods that build
 * the concrete binding for that resource. The constructor takes twelve mapped views, among them an
 * EditTextWithError and a RecyclerView, but passes only component, root and local field count to
 * ViewDataBinding. PhoneNumberEditBinding supplies the views from its slot array.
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

public abstract class EditPhoneNumberBinding extends ViewDataBinding {

    protected EditPhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btSavePhone
            , EditTextWithError etPhone
            , AppCompatImageView ivChoose
            , AppCompatImageView ivClose
            , RelativeLayout rlContent
            , RelativeLayout rlEtSelectPhone
            , RelativeLayout rlSave
            , RecyclerView rvDocuments
            , Toolbar toolbar
            , TextView tvChoose
            , TextView tvCountry
            , TextView tvPhone
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Deprecated
    public static EditPhoneNumberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates R.layout.edit_phone_number into root, attached only when
        // attachToRoot is true. The cast requires the binding built for it to extend this class.
        return (EditPhoneNumberBinding) inflateInternal(inflater, R.layout.edit_phone_number, root, attachToRoot, bindingComponent);
    }

    public static EditPhoneNumberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
